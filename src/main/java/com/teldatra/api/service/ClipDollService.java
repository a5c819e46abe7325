/*
 * Retrofit endpoints for product lists and categories, room entry, chat messages, room join and
 * exit, region picker data and carousel banners. Every call answers with a ResponseBean envelope,
 * so each can be passed to RxUtils.wrapRestCall. Form-encoded calls send their arguments as
 * fields; the others send theirs as query parameters on a POST.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.BannerEntity;
import com.teldatra.api.bean.GoodsType;
import com.teldatra.api.bean.ListModel;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.SkuEntity;
import com.teldatra.api.bean.SkuRoomEntity;
import com.teldatra.api.WheelPicker.entity.Province;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * skuId is a boxed Integer, so a null id drops the id field from the form body.
 */
public interface ClipDollService {
    /**
     * 进入抓娃娃活动页面
     */
    @FormUrlEncoded
    @POST("goods/get_goods")
    Observable<ResponseBean<SkuRoomEntity>> enterSkuRoom(@Field("id") Integer skuId);

    /**
     * The roomId argument is sent under the machine_id field name.
     */
    @FormUrlEncoded
    @POST("grab/talk")
    Observable<ResponseBean<String>> sendDanmaku(@Field("machine_id") int roomId, @Field("content") String danmaku);

    /**
     * 获取商品列表
     */
    @POST("goods/goods_list")
    @FormUrlEncoded
    Observable<ResponseBean<ListModel<SkuEntity>>> getSkuList(@Field("id") int type,@Field("isPage") String isPage);

    /**
     * 获取商品种类
     */
    @POST("goods/category_list")
    Observable<ResponseBean<ListModel<GoodsType>>> getGoodsType();

    /**
     * 进入房间
     */
    @POST("socket/joinRoom")
    Observable<ResponseBean> joinRoom(@Query("room") int roomId);

    /**
     * 退出房间
     */
    @POST("socket/exitRoom")
    Observable<ResponseBean> exitRoom(@Query("room") int roomId);

    /**
     * 获取地区选择器数据
     */
    @POST("address/selector")
    Observable<ResponseBean<List<Province>>> getCities();

    /**
     * 获取轮播图
     */
    @POST("carousel/list")
    Observable<ResponseBean<List<BannerEntity>>> getBannerList(@Query("partnerTag") String partnerTag);
}
