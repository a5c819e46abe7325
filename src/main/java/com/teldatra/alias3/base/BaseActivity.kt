/*
 * Common setup for activities that own a view model. onCreate runs the subclass hooks for the
 * status bar and content view, applies the status bar flags, and registers the activity with
 * ActivityCollector. It then builds the view model, wires the back button and title, and calls the
 * view model's onCreate. Subclasses must assign viewModel in initViewModel, because both onCreate
 * and onDestroy use it. Analytics page timing follows onResume and onPause.
 */
package com.teldatra.alias3.base

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.teldatra.alias3.R
import com.teldatra.alias3.util.ActivityCollector
import com.teldatra.alias3.util.StatusBarUtils

abstract class BaseActivity<V, T : BaseViewModel<out V>> : AppCompatActivity() {

    var stateBarLightMode = true
    var isTranslucentStateBar = false
    var titleContent: String? = ""

    lateinit var viewModel: T

    abstract fun initViewModel()
    abstract fun initStatusBar()
    abstract fun initOnCreateView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initStatusBar runs first, so a subclass can set stateBarLightMode and
        // isTranslucentStateBar before they are read below.
        initStatusBar()
        initOnCreateView()
        // Translucency is applied only on API 21 or later, and only when a subclass has set the
        // flag.
        if (Build.VERSION.SDK_INT >= 21 && isTranslucentStateBar) {
            StatusBarUtils.setTranslucent(this)
        }
        if (stateBarLightMode) {
            StatusBarUtils.setLightMode(this)
        } else {
            StatusBarUtils.setDarkMode(this)
        }

        ActivityCollector.addActivity(this)

        initViewModel()
        // Both views are looked up with safe calls, so layouts without ll_left or tv_title still
        // work. The title shows titleContent as it stands here, so initActionBarTitle has to be
        // called before this point, for example in initOnCreateView.
        val layout = findViewById<LinearLayout>(R.id.ll_left)
        val view = findViewById<TextView>(R.id.tv_title)
        layout?.setOnClickListener {
            finish()
        }
        view?.setText(titleContent)
        viewModel.onCreate()
    }
    open fun initActionBarTitle(title: String) {
        titleContent = title
    }
    open fun initActionBarMenu(text: String, onclick: View.OnClickListener) {
        initActionBarMenuText(text)
    }

    open fun initActionBarMenuText(text: String) {

    }

    open fun showBarMenu() {

    }

    open fun dismissBarMenu() {

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(localClassName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(localClassName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's onDestroy runs before the activity is removed from ActivityCollector.
        // Accessing the lateinit viewModel throws if initViewModel never assigned it.
        viewModel.onDestroy()
        ActivityCollector.removeActivity(this)
    }

    open fun back(view: View) {
        finish()
    }
}
