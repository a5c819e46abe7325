/*
 * Fetches delivery records for DeliveryActivity through the user service, wrapped by RxUtils, and
 * sends failures to an ApiErrorHandler tagged getDeliveryData.
 */
package com.teldatra.alias3.business.delivery

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.ApiErrorHandler
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.api.bean.DeliveryRecordEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

class DeliveryViewModel(view:DeliveryActivity):BaseViewModel<DeliveryActivity>(view) {

    fun getDeliveryData(){
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).deliveryRecord)
                .subscribe({
                    // Assigns the whole list to the adapter's data; if the view is null, the
                    // result is dropped.
                    view?.adapter?.data = it as ArrayList<DeliveryRecordEntity>
                },ApiErrorHandler("getDeliveryData"))
    }
}
