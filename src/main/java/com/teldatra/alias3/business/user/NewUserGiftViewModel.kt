package com.teldatra.alias3.business.user

import a.a.f.g
import com.teldatra.network.http.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.SkuEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

class NewUserGiftViewModel(view: NewUserGiftActivity) : BaseViewModel<NewUserGiftActivity>(view) {

    // Blocks repeated requests while a claim is in progress
    var isClick = true

    /**
     * Errors are ignored, so the adapter keeps whatever data it already had.
     */
    fun getGiftData() {
        RxUtils.wrapRestCall(ApiClient.getService(UserService::class.java).getNewUserGift())
                .a(g<List<SkuEntity>> {
                    mView!!.adapter.a(it)
                }, g<Throwable> {
                    /* 忽略异常 */
                })
    }

    fun receiveNewUserData(goodsId: Int) {
        if (isClick) {
            // The flag is cleared before the request and set again on both success and failure, so
            // a failed claim can be retried.
            isClick = false
            RxUtils.wrapRestCall(ApiClient.getService(UserService::class.java).reveiveNewUserGift(goodsId)).a(g<String> {
                ToastUtils.show("新手奖励领取成功,请到娃娃页面查看")
                // mView!! throws if the view reference is null when the response arrives.
                mView!!.finish()
                isClick = true
            }, g<Throwable> {
                isClick = true
            })
        }
    }

}
