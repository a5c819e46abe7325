package com.teldatra.api.net;

import a.a.a.b.a_2;
import a.a.ab;
import a.a.ag;
import a.a.ak;
import a.a.f.h;
import a.a.m.b_2;

import android.util.Log;

import com.teldatra.api.bean.ResponseBean;

import java.util.concurrent.Callable;

/**
 * util for wrapping http call.
 */

public class RxUtils {

  /**
   * A state of 0 counts as success and yields the data. Any other state fails with an Exception
   * whose text is the server message.
   */
  public static <T> ak<T> wrapRestCall(ab<ResponseBean<T>> source) {
    return source.c(b_2.b())
            .a(a_2.a())
            .a(new h<ResponseBean<T>, ag<? extends T>>() {
              @Override
              public ag<? extends T> apply(final ResponseBean<T> entity) throws Exception
              {
                if (entity.getState() == 0) {
                  // a successful response without data still emits a value
                  if (entity.getData() == null) {
                    entity.setData((T) " ");
                  }
                  return ab.a(entity.getData());
                }
                return ab.b(new Exception(entity.getMessage()));

              }
            }, new h<Throwable,ag<? extends T>>() {
              @Override
              public ag<? extends T> apply(final Throwable error) throws Exception
              {
                // Errors are logged under the tag "API ERROR" and then passed on unchanged.
                Log.e("API ERROR",error.toString());
                return ab.b(error);
              }
            },new Callable<ag<? extends  T>>() {

              @Override
              public ag<? extends T> call() throws Exception
              {
                return ab.d();
              }
            })
            .I();
  }

}
