/*
 * Fetches the user's dolls through UserService and splits them into unsent, shipped and expired
 * lists that MyDollActivity shows by tab. Each response refills the same three lists in place,
 * then gives the adapter the list for the tab that is selected. deliveryPage is set by the
 * activity when tabs change.
 */
package com.teldatra.alias3.business.mydoll

import android.databinding.ObservableField
import io.reactivex.functions.Consumer

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.MyDollEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

class MyDollViewModel(view: MyDollActivity) : BaseViewModel<MyDollActivity>(view) {

    var deliveryPage= ObservableField<Boolean>(false)
    var unDeliveryDolls = ArrayList<MyDollEntity>()
    var deliveredDolls = ArrayList<MyDollEntity>()
    var invalidDolls = ArrayList<MyDollEntity>()
    fun requestMyDoll() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getMyDoll()).subscribe(object : Consumer<List<MyDollEntity>> {
            override fun accept(dollEntities: List<MyDollEntity>) {
                dealAdapterData(dollEntities)
                // Position 1 maps to shipped and 2 to expired. Any other position, including null
                // when the view is gone, maps to unsent.
                view?.myDollAdapter?.setData(when (view?.binding?.dollStateTabLayout?.selectedTabPosition) { 1 -> deliveredDolls; 2 -> invalidDolls; else -> unDeliveryDolls })
                view?.binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }, Consumer<Throwable> { view?.binding?.swipeRefreshLayout?.isRefreshing = false; ToastUtils.showError("获取失败，稍后再试！") })
    }

    private fun dealAdapterData(dollEntities: List<MyDollEntity>) {
        // All three lists are cleared first, so a response replaces the old data instead of adding
        // to it.
        invalidDolls.clear()
        deliveredDolls.clear()
        unDeliveryDolls.clear()
        dollEntities.forEach {
            // A doll that is both expired and in an order lands in both lists. It counts as unsent
            // only when neither flag is set.
            if (it.isIn_invalid) {//过期的娃娃
                invalidDolls.add(it)
            }
            if (it.isInOrder) {//已经发货了的娃娃
                deliveredDolls.add(it)
            }
            if (!it.isInOrder && !it.isIn_invalid) {//未发货的娃娃
                unDeliveryDolls.add(it)
            }
        }
    }
}
