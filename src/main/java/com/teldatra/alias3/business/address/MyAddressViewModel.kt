/*
 * Backs the saved-address list. getAddress loads the list into the activity's adapter,
 * deleteAddress removes an entry by its adapter position and then reloads the whole list, and
 * openAddAddressActivity opens the form in add mode. Load errors show the error's own message,
 * while delete errors show a fixed toast.
 */
package com.teldatra.alias3.business.address

import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.AddressEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AddressService
import io.reactivex.functions.Consumer

class MyAddressViewModel(view: MyAddressActivity) : BaseViewModel<MyAddressActivity>(view)  {



    fun openAddAddressActivity(view: View){
        AddAddressActivity.startSelf(this.view!!,AddAddressActivity.ADD)
    }

    fun getAddress() {
        val service = ApiClient.create(AddressService::class.java)
        RxUtils.wrapRestCall(service.addressList)
                .subscribe({addresses->view?.setAdapterData(addresses as ArrayList<AddressEntity>)}, LoadErrorConsumer)
    }

    fun deleteAddress(position: Int) {
        val service = ApiClient.create(AddressService::class.java)
        // position indexes the adapter's current data, so it must be in range, and the non-null
        // assertion throws if the data is missing.
        val id = view?.addressAdapter?.data!![position].id
        RxUtils.wrapRestCall(service.deleteAddress(id))
                .subscribe({ stringResponseBean -> getAddress()}, DeleteErrorConsumer)
    }




    private object LoadErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            ToastUtils.showWarning(throwable.message)
        }
    }

    private object DeleteErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            ToastUtils.showToast("删除失败")
        }
    }
}
