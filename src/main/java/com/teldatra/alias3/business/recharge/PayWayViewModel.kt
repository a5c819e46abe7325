/*
 * Drives the payment screen: two click handlers keep the Alipay or WeChat Pay choice in aliChecked
 * and mirror it on the activity, and confirmPay turns the activity's recharge state, price and
 * address into a server order request. The order string or entity that comes back goes to the
 * Alipay SDK on a worker thread, or to the WeChat SDK. An Alipay result returns through mHandler,
 * which on success refreshes the stored user level and closes the activity.
 */
package com.teldatra.alias3.business.recharge

import io.reactivex.functions.Consumer
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.enums.TransactionType
import com.teldatra.alias3.enums.UserLevel
import com.teldatra.alias3.dialog.RechargeSuccessDialog
import com.teldatra.alias3.util.PayResult
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.PaySuccessEventEntity
import com.teldatra.api.bean.WXPayEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.RechargeSeivice
import com.teldatra.api.service.UserService
import okhttp3.MediaType
import okhttp3.RequestBody

class PayWayViewModel(view: PayWayActivity) : BaseViewModel<PayWayActivity>(view) {

    /**
     * Starts true, so Alipay is the chosen channel until wxPayClick runs; confirmPay reads it to
     * pick its branch.
     */
    var aliChecked = true

    fun aliPayClick(view: View) {
        aliChecked = true
        this.view?.wxClick(false)
        this.view?.aliClick(true)
    }

    fun wxPayClick(view: View) {
        aliChecked = false
        this.view?.aliClick(false)
        this.view?.wxClick(true)
    }


    fun confirmPay(view: View) {
        if (aliChecked) {
            // Matching ignores case and maps WEEK or MONTH to the Alipay transaction type, while
            // any other value is sent unchanged. The view's field is overwritten, so a later call
            // sees the mapped name instead of WEEK or MONTH.
            if ("WEEK".equals(this.view?.rechargeState, true)) {
                this.view?.rechargeState = TransactionType.ALI_WEEK_VIP.toString();
            } else if ("MONTH".equals(this.view?.rechargeState, true)) {
                this.view?.rechargeState = TransactionType.ALI_MONTH_VIP.toString();
            }


            // An addressId of -2 or null uses the price-based endpoint. Any other id posts the
            // address entity as a JSON body to the order endpoint, and the !! relies on the id
            // still being set when the call is built.
            if (this.view?.addressId == -2 || this.view?.addressId == null) {
                RxUtils.wrapRestCall(ApiClient.create(RechargeSeivice::class.java).alPay(this.view?.price, this.view?.rechargeState))
                        .subscribe(Consumer { s -> startAliPay(s) }, AliPayErrorHandler)

            } else {
                val JSON = MediaType.parse("application/json;charset=UTF-8")
                val body = RequestBody.create(JSON, Gson().toJson(this.view?.addressSortEntity))
                RxUtils.wrapRestCall(ApiClient.create(RechargeSeivice::class.java).aliPayOrder(this.view?.addressId!!, body))
                        .subscribe(Consumer { startAliPay(it.toString()) }, AliOrderErrorHandler)
            }
        } else {
            // Same mapping as the Alipay branch, but to the WeChat transaction types.
            if ("WEEK".equals(this.view?.rechargeState, true)) {
                this.view?.rechargeState = TransactionType.WX_WEEK_VIP.toString()
            } else if ("MONTH".equals(this.view?.rechargeState, true)) {
                this.view?.rechargeState = TransactionType.WX_MONTH_VIP.toString()
            }


            if (this.view?.addressId == -2 || this.view?.addressId == null) {
                RxUtils.wrapRestCall(ApiClient.create(RechargeSeivice::class.java).wxPay(this.view?.price, this.view?.rechargeState))
                        .subscribe(Consumer { startWxPay(it) }, WxPayErrorHandler)
            } else {
                val JSON = MediaType.parse("application/json;charset=UTF-8")
                val body = RequestBody.create(JSON, Gson().toJson(this.view?.addressSortEntity))
                RxUtils.wrapRestCall(ApiClient.create(RechargeSeivice::class.java).wxPayOrder(this.view?.addressId!!, body))
                        .subscribe(Consumer { startWxPay(it) }, WxOrderErrorHandler)
            }
        }
    }

    /**
     * Each of the four error handlers only shows the same toast and drops the throwable.
     */
    object WxOrderErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtils.show("支付错误")
        }
    }

    object AliOrderErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtils.show("支付错误");
        }
    }


    object WxPayErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtils.show("支付错误")
        }
    }

    object AliPayErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtils.show("支付错误");
        }
    }

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread. The
     * result map is handed to mHandler tagged with SDK_PAY_FLAG, so it is handled on the handler's
     * thread.
     */
    fun startAliPay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(view)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG

            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private val SDK_PAY_FLAG: Int = 1

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as MutableMap<String, String>)
                    val resultStatus = payResult.getResultStatus()
                    // Only status 9000 takes the success path: a toast, a refresh of the user
                    // level, then a PaySuccessEventEntity with success set to 1 posted on RxBus.
                    // Any other status just shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        com.teldatra.alias3.util.ToastUtils.show("支付成功")
                        paySelectVip()

                        val  payEvent: PaySuccessEventEntity = PaySuccessEventEntity();
                        payEvent.setSuccess("1");
                        RxBus.getDefault().post(payEvent)
                    } else {
                        com.teldatra.alias3.util.ToastUtils.show("支付失败")
                    }
                }
            }
        }
    }


    // 通过wx api接口，将以下必要数据传给微信
    fun startWxPay(entity: WXPayEntity) {

        // The request built from the server's prepay fields is only sent here; this method handles
        // no payment result.
        val wxPay = WXAPIFactory.createWXAPI(view, AppConfig.AppKeys.wxAppId(), false);
        wxPay.
                registerApp(AppConfig.AppKeys.wxAppId());

        val payReq = PayReq();
        payReq.appId = AppConfig.AppKeys.wxAppId();//微信开放平台申请的appID
        payReq.partnerId = entity.getPartnerid()
        payReq.prepayId = entity.getPrepayid()
        payReq.packageValue = entity.getPackageX()
        payReq.nonceStr = entity.getNoncestr()
        payReq.timeStamp = entity.getTimestamp().toString()
        payReq.sign = entity.getSign()

        wxPay.sendReq(payReq)//发送调起微信的请求

    }

    fun paySelectVip() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getUserLevel())
                .subscribe(Consumer {
                   // Empty fields leave the stored values untouched, so the level read back below
                   // may be the previous one.
                   if(!TextUtils.isEmpty(it.getUserLevel())){
                        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), it.getUserLevel())
                    }
                    if(!TextUtils.isEmpty(it.getUserTransport())){
                        SpUtils.putString(AppConfig.AppKeys.userTransportKey(), it.getUserTransport())
                    }
                   val userLevel = SpUtils.getString(AppConfig.AppKeys.userLevelKey())
                    // The success dialog appears only for HIGH_USER. The activity finishes either
                    // way, and also when the request fails.
                    if((userLevel == UserLevel.HIGH_USER.toString())){
                        RechargeSuccessDialog(view!!).show()
                    }

                    view?.finish()
                }, Consumer {
                    view?.finish()
                })
    }
}
