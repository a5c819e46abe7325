/*
 * Retrofit endpoints for signing in and out and reading the account. login, getUserMessage,
 * weChatLogin and qQLogin answer with a ResponseBean of LoginEntity, while logOut returns a raw
 * ResponseBean. getToken and getWXInfo carry absolute URLs, which Retrofit calls directly instead
 * of resolving against the base URL. They also return their response types without a ResponseBean
 * envelope, so RxUtils.wrapRestCall cannot take them. The two server login methods post profile
 * fields and a code as a form, and a null String argument is left out of it.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.GetTokenEntity;
import com.teldatra.api.bean.LoginEntity;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.WXInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The avatar and pic arguments are both sent under the picture field name. getToken sends all four
 * of its arguments as query parameters on a GET.
 */
public interface LoginService {

    /**
     * 登录接口
     */
    @POST("account/loginTest")
    Observable<ResponseBean<LoginEntity>> login();

    /**
     * 获取用户信息
     */
    @POST("account/get")
    Observable<ResponseBean<LoginEntity>> getUserMessage();

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("account/wx_login")
    Observable<ResponseBean<LoginEntity>> weChatLogin(@Field("nickname") String nickname,
                                              @Field("sex") String sex,
                                              @Field("code") String code,
                                              @Field("country") String country,
                                              @Field("province") String province,
                                              @Field("city") String city,
                                              @Field("picture") String avatar,
                                              @Field("partner_tag") String partner_tag
    );

    /**
     * 退出登录
     */
    @POST("account/logout")
    Observable<ResponseBean> logOut();

    /**
     * 微信第三方登陆
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<GetTokenEntity> getToken(
            @Query("appid") String APP_ID,
            @Query("secret") String APP_SECRET,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 获取微信用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXInfoEntity> getWXInfo(@Query("access_token") String access_token,
                                     @Query("openid") String openid);

    /**
     * QQ登陆
     */
    @FormUrlEncoded
    @POST("account/qq_login")
    Observable<ResponseBean<LoginEntity>> qQLogin(@Field("nickname") String nickname,
                                              @Field("sex") String sex,
                                              @Field("code") String code,
                                              @Field("country") String country,
                                              @Field("province") String province,
                                              @Field("city") String city,
                                              @Field("picture") String pic,
                                              @Field("partner_tag") String partner_tag
                                              );

}
