/*
 * Runs the home screen's actions and data loads: buttons open the recharge, invite and rank
 * screens, and getUserMessage, getGoodsTypes and getBanner push fetched data into the view. signIn
 * reads the cur_time, last_sign_in_time and sign_in_days values that MainViewModel.getUserMessage
 * caches in SpUtils, so that request must have succeeded first. isYeaterday turns the gap between
 * the two timestamps into a code, and signIn picks a SignInDialog from it.
 */
package com.teldatra.alias3.business.home

import android.view.View

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.ApiErrorHandler
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.business.invite.MyInviteCodeActivity
import com.teldatra.alias3.business.rank.RankActivity
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.alias3.dialog.SignInDialog
import com.teldatra.alias3.util.SpUtils
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.ClipDollService
import com.teldatra.api.service.LoginService

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date

class HomeViewModel(view: HomeFragment) : BaseViewModel<HomeFragment>(view) {

    fun openSettingActivity(view: View) {
    }

    fun signIn(view: View) {
        var isYeaterday: Int
        //当前时间
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The stored values are epoch-millisecond strings written by MainViewModel.getUserMessage.
        var curTime = Date(SpUtils.getString("cur_time").toLong())

        val curTimeText = dateTimeFormat.format(curTime)
        // Formatting and reparsing at second precision drops the milliseconds, so both timestamps
        // are compared the same way.
        curTime = dateTimeFormat.parse(curTimeText)

        //上次签到时间
        val lastSignInText = dateTimeFormat.format(Date(SpUtils.getString("last_sign_in_time").toLong()))
        val lastSignInTime = dateTimeFormat.parse(lastSignInText)

        isYeaterday = isYeaterday(lastSignInTime, curTime)
            if (isYeaterday == 0) {
                // The last sign-in was yesterday, so the dialog gets the stored streak count.
                SignInDialog(view.context, R.style.dialog, SpUtils.getString("sign_in_days").toString()).setTitle("").show()
            } else if (isYeaterday == -1) {
                // Already signed in today; only this branch passes the extra argument 1.
                val dialog = SignInDialog(view.context, R.style.dialog, SpUtils.getString("sign_in_days").toString(),1).setTitle("")
                dialog.show()
            } else if (isYeaterday == 1) {
                // The last sign-in is older than yesterday, so the streak passed to the dialog is
                // 0.
                val dialog =SignInDialog(view.context, R.style.dialog, "0").setTitle("")
                dialog.show()
            }
    }

    // 返回 0：上次签到在昨天；-1：今天已签到；1：更早之前
    private fun isYeaterday(oldTime: Date, newTime: Date?): Int {
        var newTime = newTime
        if (newTime == null) {
            newTime = Date()
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val todayTime = dateFormat.format(newTime)
        // Parsing the date-only text gives local midnight of newTime's day, which every comparison
        // below uses as its boundary.
        val day = SimpleDateFormat("yyyy-MM-dd").parse(todayTime)

        // Example: with newTime at 10:00, a sign-in at 23:00 the day before is 3,600,000 ms before
        // midnight and returns 0. A sign-in exactly at the previous midnight is 86,400,000 ms
        // before it and still returns 0.
        if (day.time - oldTime.time > 0 && day.time - oldTime.time <= 86400000) {
            return 0
        } else if (day.time - oldTime.time <= 0) { // 上次签到在今天 00:00:00 之后，算作“今天”
            return -1

        } else {
            return 1
        }
    }

    fun goRecharge(view: View) {
        RechargeActivity.startSelf(view.context)
    }

    fun goInvite(view: View) {
        MyInviteCodeActivity.startSelf(view.context)
    }

    fun goRank(view: View) {
        RankActivity.startSelf(view.context)
    }

    fun getUserMessage() {
        // Errors are dropped without a message, so balanceText keeps its previous text.
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage).subscribe({ entity ->
            view?.binding?.balanceText?.text=(entity.user.balance / 10).toString()
        }, HomeIgnoreErrorConsumer)

    }

    fun getGoodsTypes() {
        RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).goodsType).subscribe({ model ->
            view?.setTab(model.data)
        }, ApiErrorHandler("getGoodsTypes"))
    }

    fun getBanner() {
        RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).getBannerList("D42772")).subscribe({ bannerList ->
            view?.setBanner(bannerList)
        }, ApiErrorHandler("getBanner"))
    }

    private object HomeIgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
        }
    }


}
