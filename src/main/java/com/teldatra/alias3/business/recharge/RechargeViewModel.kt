/*
 * Loads data for the recharge screen: getRechargeList and getUserMessage each fetch from the
 * server and push the result into the activity, while openBillActivity opens the bill screen.
 * Errors from both requests are swallowed by empty handlers, so the screen keeps whatever it
 * showed before.
 */
package com.teldatra.alias3.business.recharge

import io.reactivex.functions.Consumer
import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.business.bill.BillActivity
import com.teldatra.api.bean.RechargeEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.LoginService
import com.teldatra.api.service.RechargeSeivice

class RechargeViewModel(view: RechargeActivity) : BaseViewModel<RechargeActivity>(view) {

    fun getRechargeList() {
        RxUtils.wrapRestCall(ApiClient.create(RechargeSeivice::class.java).getRechargeList(1))
                .subscribe(Consumer {
                    // The result is cast to ArrayList, so a response of any other list type would
                    // throw here.
                    view?.setRechargeList(it as ArrayList<RechargeEntity>)
                }, RechargeListErrorHandler)
    }

    object RechargeListErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    fun getUserMessage() {
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).getUserMessage())
                .subscribe(Consumer {
                    // The shown balance is the server value divided by 10.
                    view?.binding?.userBalanceText?.text = (it.user.balance/10).toString()
                }, UserMessageErrorHandler)
    }

    object UserMessageErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    fun openBillActivity(view: View) {
        // Starts from the activity held by the view model, not the clicked view passed in.
        BillActivity.startSelf(this.view!!)
    }

}
