/*
 * Retrofit endpoints for app-wide calls: sign-in, upload, update check and feedback. Each answers
 * with a ResponseBean envelope.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.OssMessageEntity;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.Status;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AppService {
    /**
     * 签到
     */
    @POST("user/sign_in")
    Observable<ResponseBean> signIin();

    /**
     * Each map entry is posted as a separate multipart part named by its key.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBean<OssMessageEntity>> getOssMessage(@PartMap Map<String,RequestBody> bodies);

    /**
     * 检查更新
     */
    @POST("account/version")
    Observable<ResponseBean<Status>> getUpDateInfo(@Query("id") int deviceId);

    /**
     * Both message and phone go as form fields, and a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<ResponseBean<String>> adviceBack(@Field("message") String message, @Field("phone") String phone);

}
