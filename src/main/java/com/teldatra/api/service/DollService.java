/*
 * Retrofit endpoints for a play session: start, move controls, end and a list fetch. start and
 * getDetailsList return StartEntity and ListModel directly rather than a ResponseBean envelope.
 * They therefore cannot go through RxUtils.wrapRestCall, which accepts only ResponseBean streams.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.DetailsEntity;
import com.teldatra.api.bean.ListModel;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.StartEntity;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * control sends machine_id and waitFor as query parameters beside a JSON body. A null waitFor,
 * there or in start, is left out of the request.
 */
public interface DollService {

    /**
     * 开始游戏
     */
    @FormUrlEncoded
    @POST("grab/start")
    Observable<StartEntity> start(@Field("machine_id") int machine_id,
                          @Field("goods_id") int goods_id,
                          @Field("waitFor") Long waitFor
    );

    /**
     * 结束游戏
     */
    @FormUrlEncoded
    @POST("grab/endPlay")
    Observable<ResponseBean<Void>> endPlay(@Field("machine_id") int machine_id);

    /**
     * 控制娃娃机
     *
     * @param body 方向json
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("grab/move")
    Observable<ResponseBean> control(@Query("machine_id") int machine_id,@Body RequestBody body, @Query("waitFor") Long waitFor);

    @POST("user/get_onlookers")
    Observable<ListModel<DetailsEntity>> getDetailsList();
}
