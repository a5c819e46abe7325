/*
 * Shows an order confirmation for the items passed to startSelf, then submits the order or sends
 * the user to add an address, recharge or pay. onCreate reads the list, shows it and asks the
 * server for postage once. onResume reloads the first address and the balance each time, so
 * changes made in the screens this one opens are picked up. The id list built in loadDeliveryMoney
 * is reused as the request body in submitOrder and is passed to PayWayActivity.
 * payPostageOnAddress covers the case where the postage reply comes before the address list.
 */
package com.teldatra.alias3.business.mydoll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.DeliveryConfirmAdapter
import com.teldatra.alias3.business.address.AddAddressActivity
import com.teldatra.alias3.business.address.MyAddressActivity
import com.teldatra.alias3.business.recharge.PayWayActivity
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.alias3.dialog.DeliveryStateDialog
import com.teldatra.alias3.util.ActivityCollector
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.AddressSortEntity
import com.teldatra.api.bean.MyDollEntity
import com.teldatra.api.bean.OrderPostageEntity
import com.teldatra.api.bean.PaySuccessEventEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AddressService
import com.teldatra.api.service.LoginService
import com.teldatra.api.service.OrderService

import kotlinx.android.synthetic.main.activity_confirm.*

import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody

class ConfirmActivity : AppCompatActivity() {

    lateinit var adapter: DeliveryConfirmAdapter
    lateinit var actionBarView: View
    /**
     * Items read from the "data" extra in onCreate; only their ids are sent to the server.
     */
    lateinit var data: ArrayList<MyDollEntity>


    /**
     * Built once in loadDeliveryMoney from the item ids. submitOrder and the PayWayActivity calls
     * use it, and it is set during onCreate, before any of them can run.
     */
    lateinit var addressSortEntity: AddressSortEntity

    /**
     * Set by loadAddress. It decides whether tapping the address row opens the list or the add
     * screen, and whether submitOrder goes ahead.
     */
    var hasAddress = false
    /**
     * Holds the server's postage value. It stays 0 until setDeliveryMoney runs, so a submit made
     * before that skips the balance check.
     */
    var postage = 0
    var twelve = 0 //需要购买12元的标志位
    var twelvestye = 0
    //用户余额
    var userBalance : Int = -1
    /**
     * Id of the first address in the list; it stays 0 until loadAddress finds one.
     */
    var addressId = 0
    companion object {
        /**
         * The extra key "data" must match the key read in onCreate.
         */
        fun startSelf(context: Context, data: ArrayList<out Parcelable>) {
            val intent = Intent(context, ConfirmActivity::class.java)
            intent.putParcelableArrayListExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm)
        ActivityCollector.addActivity(this)
        // While this screen is alive, each PaySuccessEventEntity posted on RxBus shows the success
        // dialog; errors on the stream are ignored.
        paySubscription = RxBus.getDefault()
                .toObservable(PaySuccessEventEntity::class.java)
                .subscribe({ DeliveryStateDialog(this, true).show() }, { })

        findViewById<LinearLayout>(R.id.ll_left)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title).text = "确认订单"

        data = intent.getParcelableArrayListExtra("data")

        dollRv.layoutManager = LinearLayoutManager(this)
        adapter = DeliveryConfirmAdapter(this)
        dollRv.adapter = adapter
        adapter.setData(data)

        // Postage is loaded only here, unlike the address and balance, which reload in onResume.
        loadDeliveryMoney()

        send.setOnClickListener {
            //将用户提交订单界面的信息返回给后台
            submitOrder()
        }
        addressLayout.setOnClickListener {
            if(hasAddress){
                MyAddressActivity.startSelf(this)
            } else {
                AddAddressActivity.startSelf(this, AddAddressActivity.ADD)
            }
        }
    }

    //将用户提交订单界面的信息返回给后台
    private fun submitOrder() {
        //首先判断用户是否设置了收货地址
        if(!hasAddress){
            ToastUtils.show("亲，请填写您的正确地址，不然我们找不到您哦！")
        } else if(postage > 0 && userBalance < postage / 10){
            //不满足包邮条件并且用户余额也不足的条件下，引导用户充值
            ToastUtils.show("娃娃2个起包邮，不然就要支付" + postage / 10 + "金币邮费哦！")
            // Recharge opens when postage is due and userBalance is below postage / 10. userBalance
            // stays -1 until loadUserBalance succeeds, so this branch is taken until then.
            RechargeActivity.startSelf(this)
        } else {
            // The body is the same id list that was sent for the postage query.
            val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(addressSortEntity))
            // Postage goes as a string together with the chosen address id.
            RxUtils.wrapRestCall(ApiClient.create(OrderService::class.java).commitOrder(postage.toString(), addressId, requestBody))
                    .subscribe({
                        // The "需要购买12元" reply opens PayWayActivity with 1200. The error branch
                        // handles the same text, so the text leads to payment whether it comes as
                        // a result or as an error message.
                        if (it.toString() == "需要购买12元") {
                            PayWayActivity.startSelf(this, 1200, "", addressId, addressSortEntity)
                        } else {
                            // Any other success value shows the success dialog; any other error
                            // shows the failure dialog at 123.
                            DeliveryStateDialog(this, true).show()
                        }
                    }, {
                        if (it.message.toString() == "需要购买12元") {
                            PayWayActivity.startSelf(this, 1200, "", addressId, addressSortEntity)
                        } else {
                            DeliveryStateDialog(this, false).show()
                        }
                    })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up an address added in AddAddressActivity and a balance
        // changed by RechargeActivity.
        loadAddress()
        loadUserBalance()
    }


    private var paySubscription: Disposable? = null
    // a postage payment asked for before the address list came: it opens with the address
    private var payPostageOnAddress = false

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
        // a closed order screen shows no dialog for a later payment
        paySubscription?.dispose()
    }

    //获取用户余额
    private fun loadUserBalance(){
        // Balance is divided by 10 and truncated, e.g. 237 becomes 23. A failed call keeps the
        // previous value and is toasted.
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).getUserMessage())
                .subscribe({userBalance = (it.user.balance/10).toInt()}, { ToastUtils.showError(it.message) })
    }


    private fun loadAddress() {
        RxUtils.wrapRestCall(ApiClient.create(AddressService::class.java).getAddressList())
                .subscribe({ list ->
                    // Only the first address in the list is used; an empty or null list means none.
                    hasAddress = list != null && list.size != 0
                    if(hasAddress){
                        // For example, with two saved addresses only the first fills the receiver,
                        // phone and address views, and its id is submitted.
                        val addressEntity = list[0]
                        addressId = addressEntity.id
                        delivery_address_receiver.text = addressEntity.name
                        delivery_address_phone.text = addressEntity.phone
                        // The full address is the province, city, county and detail text joined
                        // with no separator.
                        delivery_address_address.text = addressEntity.county.city.province.name + addressEntity.county.city.name + addressEntity.county.name + addressEntity.detailAddress
                        if (payPostageOnAddress) {
                            // The flag is cleared before starting PayWayActivity, so a later
                            // resume does not open the payment again.
                            payPostageOnAddress = false
                            PayWayActivity.startSelf(this, 120, "", addressId, addressSortEntity)
                        }
                    }
                }, { ToastUtils.showError(it.message) })
    }

    private fun loadDeliveryMoney() {
        val ids = ArrayList<Int>()
        // For example, items with ids 3 and 7 give ids [3, 7], in list order.
        data.forEach { ids.add(it.id) }
        addressSortEntity = AddressSortEntity().apply { this.ids = ids }
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(addressSortEntity))
        RxUtils.wrapRestCall(ApiClient.create(OrderService::class.java).getOrderTransport(requestBody))
                .subscribe({ setDeliveryMoney(it) }, {
                    ToastUtils.showError(it.message + "")
                    // On failure, the error message is shown in place of the postage text.
                    delivery_money.text = it.message
                })
    }

    private fun setDeliveryMoney(postageEntity: OrderPostageEntity?) {
        postage = postageEntity!!.postage
        // The payment needs the address: before the address list has come it waits for it.
        if (postageEntity.status == 35515) {
            if (hasAddress) PayWayActivity.startSelf(this, 120, "", addressId, addressSortEntity) else payPostageOnAddress = true
        }
        // The shown text depends on status. Status 0 gives the "not deliverable" text, 1 gives
        // "包邮", and 2 gives formatCoins(postage) followed by "金币", so postage 500 shows
        // formatCoins(500) + "金币". Any other status shows empty text.
        val message =
                if (postageEntity.status == 0) "不满足配送条件!"
                else ""
        val message1 = if (postageEntity.status == 1) "包邮" else message
        val message2 = if (postageEntity.status == 2) "${MyApplication.getInstance().formatCoins(postageEntity.postage)}金币" else message1
        if( message2 == "需要购买12元" ) {
            twelve = 1
        }
        delivery_money.text = message2

    }
}
