/*
 * Loads the user's game records over REST and hands the list to the adapter of the
 * CatchRecordActivity it was built for; errors go to an ApiErrorHandler tagged getGameRecord.
 */
package com.teldatra.alias3.business.catchrecord

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.ApiErrorHandler
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.api.bean.GameRecordEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService
import io.reactivex.functions.Consumer

class CatchDollViewModel(view: CatchRecordActivity) : BaseViewModel<CatchRecordActivity>(view) {

    fun getGameRecord() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).gameRecord)
            .subscribe(Consumer<List<GameRecordEntity>> {
                // Skipped when the activity or its adapter is null.
                activity?.adapter?.setData(it as ArrayList<GameRecordEntity>)
            }, ApiErrorHandler("getGameRecord"))
    }
}
