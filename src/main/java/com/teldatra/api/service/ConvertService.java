package com.teldatra.api.service;

import io.reactivex.Observable;

import com.teldatra.api.bean.MyDollEntity;
import com.teldatra.api.bean.ResponseBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root, not below the base URL's
 * path.
 */
public interface ConvertService {
    /**
     * 可兑换娃娃列表
     */
    @POST("/user/changeDollList")
    Observable<ResponseBean<List<MyDollEntity>>> getConvertDolls();


    /**
     * 兑换娃娃
     *
     * @param body     json
     * @param goodsId  商品id
     */
    @POST("/user/generateChange")
    Observable<ResponseBean<String>> convertDolls(
            @Query("goodsId") int goodsId
            , @Body RequestBody body);

}
