/*
 * Runs the login screen's actions. QQ login asks the UMeng share API for the QQ profile, reporting
 * to QQAuthListener. WeChat login sends a SendAuth request through the activity's mIwxapi.
 * requestQQLogin and requestWxLogin post the received profile to LoginService. On success they
 * save the LoginEntity under LOGIN_INFO, open MainActivity with a fade and close the login
 * activity. A failure shows a retry toast. Both login buttons share one lastClickTime throttle.
 */
package com.teldatra.alias3.business.login

import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.business.WebActivity
import com.teldatra.alias3.business.home.MainActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.bean.MessageEvent
import com.teldatra.api.bean.WXInfoEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.LoginService
import io.reactivex.functions.Consumer
import java.util.Calendar

class LoginViewModel(view: LoginActivity) : BaseViewModel<LoginActivity>(view) {

   /**
    * Delay in milliseconds, compared against the difference of two Calendar millisecond
    * timestamps.
    */
   val MIN_CLICK_DELAY_TIME: Int = 1000

    /**
     * Shared by both login buttons, so a WeChat tap within the delay after a QQ tap is ignored
     * too. Starting at 0 lets the first tap always pass.
     */
    private var lastClickTime: Long = 0L


    fun  goQQLogin(view: View){
        // Ignore repeated taps within MIN_CLICK_DELAY_TIME
        val currentTime = Calendar.getInstance().timeInMillis
        // The check is strictly greater than. Example: a tap at 5000 sets lastClickTime to 5000. A
        // tap at 5800 (difference 800) or 6000 (exactly 1000) is dropped, while one at 6001
        // passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            MobclickAgent.onEvent(activity, "user_login_click", "QQ_LOGIN")
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, QQAuthListener())

        }
    }

    fun goWXLogin(view: View){
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            MobclickAgent.onEvent(activity, "user_login_click", "WX_LOGIN")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_login"
            // If activity or mIwxapi is null, no request goes out, but the click time and
            // analytics event are already recorded.
            activity?.mIwxapi?.sendReq(req)
        }
    }


    fun goUser(view: View){
        WebActivity.start(activity,"用户协议", AppConfig.AppKeys.USER_AGREEMENT_URL)
    }



    /**
     * An empty string fills the fourth parameter, and "016A57" is passed as given.
     */
    fun requestQQLogin(message: MessageEvent){
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java)
            .qQLogin(message.name,message.gender,message.openid,"",message.province,message.city,message.photoUrl, "016A57"))
            .subscribe(Consumer<LoginEntity> { entity ->
                SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, entity)
                // activity is asserted non-null here, so a null activity throws instead of
                // skipping. The login info is saved before this step either way.
                MainActivity.startSelf(activity!!)
                activity?.overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out)
                activity?.finish()
            }, QQLoginErrorHandler)
    }


    fun requestWxLogin(message: WXInfoEntity){
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java)
            .weChatLogin(message.getmNickname(),message.getmSex(),message.getmOpenid(),"",message.getmProvince(),message.getmCity(),message.getmHeadimgurl(),"016A57"))
            .subscribe(Consumer<LoginEntity> { entity ->
                SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, entity)
                // Navigation is skipped when the activity is gone, but LOGIN_INFO has already been
                // written.
                if (activity != null) {
                    MainActivity.startSelf(activity!!)
                    activity?.overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out)
                    activity?.finish()
                }
            }, WeChatLoginErrorHandler)
    }



    /**
     * Unlike the inline success lambdas, this starts MainActivity before saving the entity and
     * applies no transition animation.
     */
    private inner class LoginSuccessHandler (private val viewModel: LoginViewModel) : Consumer<LoginEntity> {
        override fun accept(entity: LoginEntity) {
            MainActivity.startSelf(viewModel.activity!!)

            SpUtils.putObject<LoginEntity>(AppConfig.AppKeys.LOGIN_INFO, entity)

            viewModel.activity?.finish()
        }
    }

    /**
     * The throwable is ignored, and every failure shows the same toast.
     */
    private object QQLoginErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showError("登录失败，请重试")
        }
    }


    private object WeChatLoginErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showError("登录失败，请重试")
        }
    }

    /**
     * Passes only the throwable's message, which may be null, to ToastUtils.d.
     */
    private object LoginErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.d(throwable.message)
        }
    }



}
