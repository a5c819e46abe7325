/*
 * Runs the main screen's startup requests: a one-time share reward, a forced-update check, and a
 * VIP card lookup that chains into fetching the user profile. getUserMessage caches the invite
 * code and the sign-in fields in SpUtils, which HomeViewModel.signIn later reads, and it may show
 * VipDialog. Once the shareGoldKey flag is set in SpUtils, getShareGold stops requesting.
 */
package com.teldatra.alias3.business.home

import android.text.TextUtils

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.ApiErrorHandler
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.dialog.UpdateDialog
import com.teldatra.alias3.dialog.VipDialog
import com.teldatra.alias3.util.DateFormatter
import com.teldatra.alias3.util.HashUtils
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AppService
import com.teldatra.api.service.LoginService
import com.teldatra.api.service.UserService

import io.reactivex.functions.Consumer

class MainViewModel(view: MainActivity) : BaseViewModel<MainActivity>(view) {

    private object ShareGoldSuccessConsumer : Consumer<LoginEntity> {
        @Throws(Exception::class)
        override fun accept(loginEntity: LoginEntity) {
            // Setting the flag here is what makes getShareGold skip later calls; the fetched
            // entity itself is not read.
            SpUtils.put(AppConfig.AppKeys.shareGoldKey(), true)
            ToastUtils.showToast("恭喜您分享成功获得10金币~")
        }
    }

    /**
     * A failure leaves the flag unset, so the next getShareGold call sends the request again.
     */
    private object ShareGoldErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }
    }

    private object MainIgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
        }
    }


    fun getShareGold() {
        if (!SpUtils.getBoolean(AppConfig.AppKeys.shareGoldKey())) {
            RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage).subscribe(ShareGoldSuccessConsumer, ShareGoldErrorConsumer)
        }
    }


    fun getIsNeedForceUpdate() {
        RxUtils.wrapRestCall(ApiClient.create(AppService::class.java).getUpDateInfo(HashUtils.deviceId)).subscribe({
            // Only status 1 opens UpdateDialog; any other status does nothing.
            if (it.status==1) {
                val updateDialog = UpdateDialog()
                updateDialog.show(view!!.getFragmentManager(), "")
            }
        }, ApiErrorHandler("getUserVipCard"))
    }


    fun getUserVipCard() {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getVipCard()).subscribe({
            // An empty or null card string skips getUserMessage, so the cached sign-in values are
            // not refreshed on that path.
            if (!TextUtils.isEmpty(it)) {
                getUserMessage(it)
            }
        }, ApiErrorHandler("getUserVipCard"))
    }

    fun getUserMessage(vipType: String) {
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage).subscribe({ entity ->
            SpUtils.put(AppConfig.AppKeys.inviteCodeKey(), entity.user.inviteCode)
            // Timestamps are stored as strings because HomeViewModel.signIn reads them back with
            // getString and toLong.
            SpUtils.put("cur_time", entity.cur_time.toString())
            SpUtils.put("last_sign_in_time", entity.user.last_sign_in_time.toString())
            SpUtils.put("sign_in_days", entity.user.sign_in_days.toString())

            if (!TextUtils.isEmpty(vipType)) {
                // 今天已领取过 VIP 奖励时不弹出 VIP 弹窗
                if (!DateFormatter.isSameDay(entity.cur_time, entity.user.vip_receive)) {
                    VipDialog(view!!, vipType).show()
                }

            }
        }, MainIgnoreErrorConsumer)
    }

}
