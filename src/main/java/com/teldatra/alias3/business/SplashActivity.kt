/*
 * Shows the splash layout for one second, then opens the login screen if no login record is stored
 * under LOGIN_INFO, or the main screen otherwise. onCreate queues a delayed message on the
 * handler, and that message runs checkLoginAndNavigate when it arrives. onDestroy drops any
 * pending message, so leaving early opens nothing.
 */
package com.teldatra.alias3.business

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity
import com.teldatra.alias3.R
import com.teldatra.alias3.business.home.MainActivity
import com.teldatra.alias3.business.login.LoginActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.StatusBarUtils
import com.teldatra.api.bean.LoginEntity

/**
 * 欢迎页
 */
class SplashActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP){
            StatusBarUtils.setTranslucent(this)

        }
        setContentView(R.layout.activity_splash)
        // The delay is 1 × 1000 ms. The what value 1 is never read, because the handler navigates
        // on any message.
        handler.sendEmptyMessageDelayed(1, 1 * 1000.toLong())

    }

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            checkLoginAndNavigate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // left during the splash: no screen opens after it
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 检查是否登录
     */
    private fun checkLoginAndNavigate() {
        //没有登录信息
        if(SpUtils.getObject<LoginEntity>(AppConfig.AppKeys.LOGIN_INFO) == null) {
            // Finishing before starting the next screen keeps the splash out of the back stack, so
            // Back from there does not return here.
            finish()
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out)
        } else {
            finish()
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            overridePendingTransition(R.anim.welcome_page_fade_in, R.anim.welcome_page_fade_out)
        }
    }

}
