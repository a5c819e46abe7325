/*
 * Unwraps an Observable of ResponseBean envelopes into a Single of their data. The source is
 * subscribed on the IO scheduler, and observation moves to the Android main thread before flatMap.
 * As a result, unwrapping, error logging and every downstream callback run on the main thread.
 */
package com.teldatra.api.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import com.teldatra.api.bean.ResponseBean;

import java.util.concurrent.Callable;

/**
 * util for wrapping http call.
 */

public class RxUtils {

  public static <T> Single<T> wrapRestCall(Observable<ResponseBean<T>> source) {
    return source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Function<ResponseBean<T>, ObservableSource<? extends T>>() {
              @Override
              public ObservableSource<? extends T> apply(final ResponseBean<T> entity) throws Exception
              {
                // State 0 is the success code. Any other state ends the stream with an Exception
                // whose text is the envelope's message.
                if (entity.getState() == 0) {
                  // a successful response without data still emits a value
                  if (entity.getData() == null) {
                    entity.setData((T) " ");
                  }
                  return Observable.just(entity.getData());
                }
                return Observable.error(new Exception(entity.getMessage()));

              }
            }, new Function<Throwable,ObservableSource<? extends T>>() {
              @Override
              public ObservableSource<? extends T> apply(final Throwable error) throws Exception
              {
                Log.e("API ERROR",error.toString());
                return Observable.error(error);
              }
            },new Callable<ObservableSource<? extends  T>>() {

              @Override
              public ObservableSource<? extends T> call() throws Exception
              {
                // A source that completes without emitting reaches singleOrError empty and fails
                // with NoSuchElementException. A source that emits more than one envelope fails as
                // well.
                return Observable.empty();
              }
            })
            .singleOrError();
  }

}
