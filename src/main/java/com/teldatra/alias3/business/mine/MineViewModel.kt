/*
 * Backs MineFragment: it loads the signed-in user's profile into the fragment's binding and routes
 * click handlers to other screens. Each open handler ignores its View argument and starts its
 * screen from the fragment's context. That context is asserted non-null, so a click while the
 * fragment is detached throws. Logging out starts the login screen, clears the stored login info,
 * then finishes MainActivity.
 */
package com.teldatra.alias3.business.mine

import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.business.WebActivity
import com.teldatra.alias3.business.address.MyAddressActivity
import com.teldatra.alias3.business.app.FeedBackActivity
import com.teldatra.alias3.business.catchrecord.CatchRecordActivity
import com.teldatra.alias3.business.delivery.DeliveryActivity
import com.teldatra.alias3.business.help.UserLevelDescribeActivity
import com.teldatra.alias3.business.home.MainActivity
import com.teldatra.alias3.business.invite.InputInviteCodeActivity
import com.teldatra.alias3.business.login.LoginActivity
import com.teldatra.alias3.business.mydoll.MyDollActivity
import com.teldatra.alias3.business.rank.RankActivity
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.alias3.business.setting.SettingActivity
import com.teldatra.alias3.business.user.UserActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.ActivityCollector
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.LoginService

class MineViewModel(view: MineFragment) : BaseViewModel<MineFragment>(view) {

    /**
     * Fetches the user message through RxUtils and, on success, fills the nickname, an
     * "ID:"-prefixed id and the avatar image. The error handler is empty, so a failure leaves the
     * views as they were.
     */
    fun getUserMessage() {

        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage)
            .subscribe({
                // Safe calls on view and binding make a response that arrives after the view is
                // gone skip these updates.
                view?.binding?.userNameText?.text = it.user.nickname
                view?.binding?.userIdText?.text = "ID:${it.user.id}"
                ImageLoader2.loadImage(view?.context, it.user.avatar_picture.url, view?.binding?.backgroundImage)
            }, { })
    }

    /**
     * The View parameter shadows the view model's own view field, so these handlers reach the
     * fragment through this.view.
     */
    fun openRechargeActivity(view: View) {
        RechargeActivity.startSelf(this.view?.context!!)
    }

    fun openSettingActivity(view: View) {
        SettingActivity.startSelf(this.view?.context!!)
    }

    fun openUserActivity(view: View) {
        UserActivity.startSelf(this.view?.context!!)
    }

    fun openMyDollActivity(view: View) {
        MyDollActivity.startSelf(this.view?.context!!)
    }

    fun openDeliveryActivity(view: View) {
        DeliveryActivity.startSelf(this.view?.context!!)
    }

    fun openRankActivity(view: View) {
        RankActivity.startSelf(this.view?.context!!)
    }

    fun openCatchRecordActivity(view: View) {
        CatchRecordActivity.startSelf(this.view?.context!!)
    }

    fun openMyAddressActivity(view: View) {
        MyAddressActivity.startSelf(this.view?.context!!)
    }

    fun openUserLevelDescribeActivity(view: View) {
        UserLevelDescribeActivity.startSelf(this.view?.context!!)
    }

    fun openInputInviteActivity(view: View) {
        InputInviteCodeActivity.startSelf(this.view?.context!!)
    }

    /**
     * 打开客服
     */
    fun openCustomerService(view: View) {
        // Passes a fixed label and the URL supplied by AppConfig.
        WebActivity.start(this.view?.context!!, "联系客服", AppConfig.AppKeys.customerServiceUrl())
    }

    fun openFeedbackActivity(view: View) {
        FeedBackActivity.startSelf(this.view?.context!!)
    }

    fun loginOut(view: View) {
        LoginActivity.startSelf(this.view?.context!!)
        // Storing null under LOGIN_INFO happens after the launch and before MainActivity is
        // finished.
        SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, null)
        // This runs last, after the login screen has been started and the login info cleared.
        ActivityCollector.finishActivity(MainActivity::class.java)
    }
}
