/*
 * Settings screen whose controls act straight away. The music switch writes its preference on
 * every change, the two info rows open their screens, and logout sends the app back to the login
 * screen.
 */
package com.teldatra.alias3.business.setting

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import com.teldatra.alias3.R
import com.teldatra.alias3.business.app.AboutUsActivity
import com.teldatra.alias3.business.app.ConnectUsActivity
import com.teldatra.alias3.business.home.MainActivity
import com.teldatra.alias3.business.login.LoginActivity
import com.teldatra.alias3.databinding.ActivitySettingBinding
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.ActivityCollector
import com.teldatra.alias3.util.SpUtils

/**
 * 设置: 背景音乐开关 (GameActivity 读取), 关于我们, 联系我们, 退出登录
 */
class SettingActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        // The back area is looked up nullably, so a layout without ll_left simply has no back
        // handler.
        findViewById<LinearLayout>(R.id.ll_left)?.setOnClickListener { finish() }
        // The switch is set before its listener is attached, so restoring the stored value writes
        // nothing back.
        binding.musicCheck.isChecked = SpUtils.getBoolean(AppConfig.AppKeys.musicKey())
        binding.musicCheck.setOnCheckedChangeListener { _, isChecked ->
            SpUtils.putBoolean(AppConfig.AppKeys.musicKey(), isChecked)
        }
        binding.aboutUsLayout.setOnClickListener { AboutUsActivity.startSelf(this) }
        findViewById<LinearLayout>(R.id.connectUsLayout).setOnClickListener { ConnectUsActivity.startSelf(this) }
        // Logout: the login screen first, then the stored login cleared, then this screen and MainActivity closed.
        binding.logoutButton.setOnClickListener {
            // The login screen is started before this screen and MainActivity finish, so the app
            // still has a screen to show.
            LoginActivity.startSelf(this)
            SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, null)
            ActivityCollector.finishActivity(MainActivity::class.java)
            finish()
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent, so a caller that is not an Activity would also
         * need FLAG_ACTIVITY_NEW_TASK.
         */
        fun startSelf(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
