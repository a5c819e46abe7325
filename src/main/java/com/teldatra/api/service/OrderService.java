/*
 * Retrofit endpoints for a postage quote and order submission. Both post a caller-built JSON body
 * under a fixed JSON Content-type header.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.OrderPostageEntity;
import com.teldatra.api.bean.ResponseBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * commitOrder passes postage and addr_id as query parameters beside the body, and a null postage
 * is dropped from the URL.
 */
public interface OrderService {

    /**
     * 获取运费
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("user/getOrderTransport3")
    Observable<ResponseBean<OrderPostageEntity>> getOrderTransport(@Body RequestBody body);

    /**
     * 提交订单
     *
     * @param addr_id 申请邮寄的地址id
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("user/generateOrder3")
    Observable<ResponseBean> commitOrder(@Query("postage") String postage,
                                 @Query("addressId") int addr_id,
                                 @Body RequestBody body);

}
