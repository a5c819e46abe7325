/*
 * Retrofit endpoints for account records and perks: owned items, delivery, game and bill
 * histories, profile updates, avatar upload, rankings, VIP card, invitation codes, product search,
 * user level and new-user gifts. Most calls answer with a ResponseBean envelope that
 * RxUtils.wrapRestCall can unwrap. uploadAvatar and getRank return UploadEntity and RankEntity
 * directly and need handling of their own.
 */
package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.BillEntity;
import com.teldatra.api.bean.DeliveryRecordEntity;
import com.teldatra.api.bean.GameRecordEntity;
import com.teldatra.api.bean.ListModel;
import com.teldatra.api.bean.LoginEntity;
import com.teldatra.api.bean.MyDollEntity;
import com.teldatra.api.bean.RankEntity;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.SkuEntity;
import com.teldatra.api.bean.Status;
import com.teldatra.api.bean.UploadEntity;
import com.teldatra.api.bean.UserLevelEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserService {

    /**
     * 获取我的娃娃列表
     */
    @POST("user/checkDolls")
    Observable<ResponseBean<List<MyDollEntity>>> getMyDoll();

    /**
     * 获取申领记录
     */
    @POST("user/checkOrders")
    Observable<ResponseBean<List<DeliveryRecordEntity>>> getDeliveryRecord();

    /**
     * 获取游戏记录
     */
    @POST("user/checkGrabRecords")
    Observable<ResponseBean<List<GameRecordEntity>>> getGameRecord();

    /**
     * 获取账单列表
     */
    @POST("user/checkBills")
    Observable<ResponseBean<List<BillEntity>>> getBillList();

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/updateInfo")
    Observable<ResponseBean<LoginEntity>> updateUserMessage(@Field("picture_id") Integer picId,
                                                    @Field("nickname") String nickName);

    /**
     * 上传头像
     */
    @Multipart
    @POST
    Observable<UploadEntity> uploadAvatar(@Url String url, @PartMap Map<String,RequestBody> body, @Part MultipartBody.Part file);

    /**
     * 获取排行榜
     */
    @FormUrlEncoded
    @POST("user/billboard")
    Observable<RankEntity> getRank(@Field("billboard") String billboard
    );

    /**
     *  获取VIP会员领取情况
     */
    @POST("user/getVipCard")
    Observable<ResponseBean<String>> getVipCard();

    /**
     *  领取会员月卡
     */
    @POST("user/receive")
    Observable<ResponseBean<Status>> getVipReceiveCoin();

    /**
     *  输入邀请码
     * @param code String 邀请码
     */
    @FormUrlEncoded
    @POST("user/active_invitation_code")
    Observable<ResponseBean> inputInviteCode(
            @Field("code") String code,
            @Field("device_info") String device_info
    );

    /**
     *  搜索商品列表
     * @param  keyword 搜索关键字
     */
    @FormUrlEncoded
    @POST("goods/search_goods")
    Observable<ResponseBean<ListModel<SkuEntity>>> getSearchList(@Field("doll_name") String keyword);

    /**
     *  获取用户等级
     */
    @POST("user/userLevel")
    Observable<ResponseBean<UserLevelEntity>> getUserLevel();

    /**
     * Takes no arguments; the answer's data arrives as a String.
     */
    @POST("user/userLevelPresent")
    Observable<ResponseBean<String>> getUserLevelPresent();

    /**
     *  获取用户新人福利
     */
    @POST("/user/userWealList")
    Observable<ResponseBean<List<SkuEntity>>> getNewUserGift();

    /**
     * As with getNewUserGift, the path starts with a slash, so Retrofit resolves it from the host
     * root rather than below the base URL's path. goodsId travels as a query parameter.
     */
    @POST("/user/receiveUserWeal")
    Observable<ResponseBean<String>> reveiveNewUserGift(@Query("goodsId") int id);


}
