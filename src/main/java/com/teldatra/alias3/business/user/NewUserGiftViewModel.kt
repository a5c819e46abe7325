/*
 * Loads new-user gift items into the activity's adapter and claims one chosen item by its id.
 * isClick gates receiveNewUserData so that only one claim request is in flight at a time. Both the
 * success and failure callbacks reopen the gate.
 */
package com.teldatra.alias3.business.user

import io.reactivex.functions.Consumer
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.SkuEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

class NewUserGiftViewModel(view: NewUserGiftActivity) : BaseViewModel<NewUserGiftActivity>(view) {

    // Blocks repeated requests while a claim is in progress
    var isClick = true

    fun getGiftData() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getNewUserGift())
                .subscribe(Consumer<List<SkuEntity>> {
                    // Replaces the adapter's contents with the returned list. mView!! throws if
                    // the view is null when the response arrives.
                    mView!!.adapter.setNewData(it)
                }, Consumer<Throwable> {
                    /* 忽略异常 */
                })
    }

    fun receiveNewUserData(goodsId: Int) {
        if (isClick) {
            // The flag is cleared before subscribing, so taps while waiting do nothing. For
            // example, quick taps on ids 5 and 7 send only the request for 5.
            isClick = false
            RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).reveiveNewUserGift(goodsId)).subscribe(Consumer<String> {
                ToastUtils.show("新手奖励领取成功,请到娃娃页面查看")
                mView!!.finish()
                isClick = true
            }, Consumer<Throwable> {
                // Failure reopens the flag without showing a message, so the user can tap again.
                isClick = true
            })
        }
    }

}
