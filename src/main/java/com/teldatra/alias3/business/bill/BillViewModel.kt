/*
 * Fetches the bill list and the user message over REST and pushes each result into the
 * BillActivity it was built with, through a nullable activity reference.
 */
package com.teldatra.alias3.business.bill

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.ApiErrorHandler
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.api.bean.BillEntity
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.LoginService
import com.teldatra.api.service.UserService
import io.reactivex.functions.Consumer

class BillViewModel(view: BillActivity) : BaseViewModel<BillActivity>(view) {

    fun getBillData() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).billList)
            .subscribe(Consumer<List<BillEntity>> {
                // Replaces the adapter's whole data with the returned list; nothing is written if
                // the activity or adapter is null.
                activity?.adapter?.data = it as ArrayList<BillEntity>
            }, ApiErrorHandler("getBillData"))
    }

    fun getUserMessage(){
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage)
            .subscribe(Consumer<LoginEntity> {
               // Shows balance divided by 10; an error goes to the empty consumer below, so the
               // text keeps its previous value.
               activity?.binding?.balance?.text=(it.user.balance/10).toString()
            },Consumer<Throwable> { })
    }

}
