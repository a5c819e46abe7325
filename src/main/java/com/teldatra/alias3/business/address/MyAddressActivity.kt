/*
 * Shows the user's delivery addresses in a list backed by AddressAdapter, with MyAddressViewModel
 * loading and deleting them. initOnCreateView creates the view model, and initViewModel binds the
 * layout and wires the adapter's delete, edit and set-default callbacks. Each onResume reloads the
 * addresses, so changes made in AddAddressActivity show up on return. Setting a default sends the
 * whole id order to the server and then reloads the list.
 */
package com.teldatra.alias3.business.address

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.google.gson.Gson
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.AddressAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityMyAddressBinding
import com.teldatra.alias3.dialog.CommonCenterDialog
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.AddressEntity
import com.teldatra.api.bean.AddressSortEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AddressService
import okhttp3.MediaType
import okhttp3.RequestBody

class MyAddressActivity :BaseActivity<MyAddressActivity,MyAddressViewModel>() {

    lateinit var binding: ActivityMyAddressBinding
    lateinit var addressAdapter: AddressAdapter

    companion object {
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, MyAddressActivity::class.java))
        }
    }

    override fun initStatusBar() {
    }

    override fun initOnCreateView() {
        // Created here because initViewModel assigns viewModel to the binding and to the delete
        // callback.
        viewModel = MyAddressViewModel(this)
    }

    override fun initViewModel() {
        initActionBarTitle("收货地址")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address)
        binding.address = viewModel
        addressAdapter = AddressAdapter(this)
        addressAdapter.setItemListener(object : AddressAdapter.ItemListener {
            override fun onDelete(position: Int) {
                val dialog = CommonCenterDialog(this@MyAddressActivity)
                dialog.show()
                dialog.setMessage("确认要删除该地址?")
                        .setCancelButton("取消", object : CommonCenterDialog.CancelAction {
                            override fun cancel() {
                                dialog.dismiss()
                            }
                        })
                        .setConfirmButton("删除", object : CommonCenterDialog.ConfirmAction {
                            override fun confirm() {
                                // The position is the row tapped when the dialog opened, so it is
                                // only right if the list has not changed meanwhile.
                                viewModel.deleteAddress(position)
                                dialog.dismiss()
                            }
                        })
            }

            override fun onEdit(position: Int) {
                // Passes the adapter's current entry at this position to the edit screen.
                AddAddressActivity.startSelf(this@MyAddressActivity, AddAddressActivity.EDIT, addressAdapter.data[position])
            }

            override fun onSetDefault(position: Int) {
                sendDefault(position)

            }

        })
        binding.deliverAddressRv.layoutManager = LinearLayoutManager(this)
        binding.deliverAddressRv.adapter = addressAdapter
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tvAddFunction).text = "添加"
        findViewById<TextView>(R.id.tvAddFunction).setOnClickListener {
            AddAddressActivity.startSelf(this@MyAddressActivity, AddAddressActivity.ADD)
        }
        // Reloads on every resume, including the first, so the list is fresh after adding or
        // editing.
        viewModel.getAddress()
    }

    /**
     * Builds the full id list with the chosen id first. For example, ids [5, 8, 9] with position 2
     * give [9, 5, 8]. The contains check also drops repeated ids.
     */
    fun sendDefault(position: Int) {
        // The chosen address goes first, the others keep their order
        val list = ArrayList<Int>()
        list.add(addressAdapter.data[position].id)
        for (item in addressAdapter.data) {
            if (!list.contains(item.id)) {
                list.add(item.id)
            }
        }
        val entity = AddressSortEntity()
        entity.ids = list
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(entity))

        // On success the list is refetched so rows show the server's new order. Errors go to
        // SetDefaultAddressErrorHandler instead.
        RxUtils.wrapRestCall(ApiClient.create(AddressService::class.java).setDefaultAddress(body))
                .subscribe({
                    viewModel.getAddress()
                    ToastUtils.showShort("设置默认地址成功")
                }, SetDefaultAddressErrorHandler)
    }


    fun setAdapterData(data: ArrayList<AddressEntity>) {
        // Replaces the adapter's contents with the loaded addresses.
        this.addressAdapter.setData(data)
    }

}
