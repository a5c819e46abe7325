/*
 * Retrofit endpoints for address records: listing, removing, saving and reordering, each answering
 * with a ResponseBean envelope that RxUtils.wrapRestCall can unwrap. deleteAddress sends the id as
 * a form field. addOrEditAddress and setDefaultAddress post a caller-built JSON RequestBody under
 * a fixed JSON Content-type header.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.AddressEntity;
import com.teldatra.api.bean.ResponseBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * setDefaultAddress returns a raw ResponseBean, so its callers get no typed data.
 */
public interface AddressService {

    /**
     * 获取地址列表
     */
    @POST("address/list")
    Observable<ResponseBean<List<AddressEntity>>> getAddressList();

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("address/remove")
    Observable<ResponseBean<String>> deleteAddress(
            @Field("id") int id
    );

    /**
     * 添加或修改地址
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("address/saveOrUpdate")
    Observable<ResponseBean<String>> addOrEditAddress(@Body RequestBody body);

    /**
     * 设置默认地址
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("address/sort")
    Observable<ResponseBean> setDefaultAddress(@Body RequestBody body);

}
