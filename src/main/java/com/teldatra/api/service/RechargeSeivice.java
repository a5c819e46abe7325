package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.RechargeEntity;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.WXPayEntity;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * wxPay and alPay send their arguments as form fields, and a null price drops the "price"
 * field. The order payment calls pass the address id as a query
 * parameter next to a JSON body.
 */
public interface RechargeSeivice {

    /**
     * 获取充值种类图列表
     */
    @POST("recharge/list")
    Observable<ResponseBean<List<RechargeEntity>>> getRechargeList(@Query("newUser") long newUser);

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("pay/wx_pay4")
    Observable<ResponseBean<WXPayEntity>> wxPay(@Field("price") Long price,@Field("billType") String billType);

    /**
     * 支付宝充值
     */
    @FormUrlEncoded
    @POST("pay/ali_pay4")
    Observable<ResponseBean<String>> alPay(@Field("price") Long price,@Field("billType") String billType);

    /**
     * 微信支付申领订单
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pay/wxPayOrder2")
    Observable<ResponseBean<WXPayEntity>> wxPayOrder(@Query("addressId") int addressId, @Body RequestBody body);

    /**
     * 支付宝支付申领订单
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pay/aliPayOrder2")
    Observable<ResponseBean> aliPayOrder(@Query("addressId") int addressId,@Body RequestBody body);

    /**
     * Takes no arguments, and the Boolean arrives as the ResponseBean data.
     */
    @POST("user/newUserGift")
    Observable<ResponseBean<Boolean>> newUserGift();

}
