/*
 * Hosts the login screen and turns login results posted on the app's RxBus into view-model
 * requests. After binding the layout, it registers a WeChat client and subscribes to two event
 * types: WXInfoEntity goes to requestWxLogin and MessageEvent goes to requestQQLogin. Activity
 * results are forwarded to UMShareAPI, and both subscriptions are disposed in onDestroy.
 */
package com.teldatra.alias3.business.login

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.databinding.ActivityLoginBinding
import com.teldatra.alias3.util.RxBus
import com.teldatra.api.bean.MessageEvent
import com.teldatra.api.bean.WXInfoEntity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Description: <登陆activity> <br>
 */
class LoginActivity : BaseActivity<LoginActivity, LoginViewModel>() {

    override fun initOnCreateView() {
        viewModel = LoginViewModel(this)
    }

    override fun initStatusBar() {
        isTranslucentStateBar = true
        stateBarLightMode = false
    }

    lateinit var binding: ActivityLoginBinding

    lateinit var mIwxapi: IWXAPI

    private var wxSubscription: Disposable? = null
    private var qqSubscription: Disposable? = null

    override fun initViewModel() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.viewModel = viewModel
        // The third argument turns on signature checking, and the client is registered under the
        // configured app id.
        mIwxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), AppConfig.AppKeys.wxAppId(), true)
        mIwxapi.registerApp(AppConfig.AppKeys.wxAppId())
        initRxbus()
    }

    private fun initRxbus() {
        // Each event type gets its own subscription so each can be disposed on its own. No
        // scheduler is applied, so the view model is called on whatever thread RxBus emits on.
        wxSubscription = RxBus.getDefault()
                .toObservable(WXInfoEntity::class.java)
                .subscribe(Consumer {
                    bean ->
                    viewModel.requestWxLogin(bean)
                },WxInfoErrorIgnorer.instance)
        qqSubscription = RxBus.getDefault()
                .toObservable(MessageEvent::class.java)
                .subscribe(Consumer {
                    message ->
                    viewModel.requestQQLogin(message)
                },MessageErrorIgnorer.instance)
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to the Umeng SDK after the base handling, so that SDK sees the
        // request codes and data of activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroyed login screen must not sign in again for a later login screen's answer.
        wxSubscription?.dispose()
        qqSubscription?.dispose()
    }

    companion object {
        fun startSelf(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 错误过滤
     */
    private class MessageErrorIgnorer private constructor() : Consumer<Throwable> {

        /**
         * The error is dropped, but in RxJava it still ends the subscription, so no later
         * MessageEvent reaches requestQQLogin while this screen lives.
         */
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }

        companion object {
            val instance = MessageErrorIgnorer()
        }
    }
    /**
     * 错误过滤
     */
    private class WxInfoErrorIgnorer private constructor() : Consumer<Throwable> {

        /**
         * Same behaviour as MessageErrorIgnorer: after one error, WXInfoEntity events stop
         * reaching requestWxLogin.
         */
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }

        companion object {
            val instance = WxInfoErrorIgnorer()
        }
    }


}
