/*
 * Shows the member level description. onCreate wires a back button and a title, starts an
 * asynchronous fetch of an HTML string from UserService, and sets up a button that opens
 * RechargeActivity and closes this screen. The fetched HTML is rendered into htmlTv through
 * Html.fromHtml. Any error goes to ErrorIgnorer, which drops it, so the text view simply keeps its
 * layout content.
 */
package com.teldatra.alias3.business.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService
import io.reactivex.functions.Consumer

/**
 * 等级信息
 */
class UserLevelDescribeActivity : AppCompatActivity() {
    lateinit var actionBarView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_level_describe)

        val backIv = findViewById<LinearLayout>(R.id.ll_left)
        val titleTv = findViewById<TextView>(R.id.tv_title)
        // The safe calls skip the listener and the title when the layout lacks these ids, instead
        // of crashing.
        backIv?.setOnClickListener({ v -> finish() })

        titleTv?.setText("会员介绍")

        // The request only starts here. Its result arrives later in the subscribe callback,
        // possibly after the recharge button is already wired.
        getUserLevelInfo()

        findViewById<Button>(R.id.go_recharge_btn).setOnClickListener({
            // Calling finish() after the start removes this screen, so pressing back from recharge
            // does not return here.
            RechargeActivity.startSelf(this)
            finish()
        })
    }

    //获取用户等级描述
    private fun getUserLevelInfo() {
        // The success lambda gets the response body as s. It re-finds htmlTv and writes only when
        // both the view and s are non-null.
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).userLevelPresent).subscribe({ s ->
            if (findViewById<TextView>(R.id.htmlTv)!= null && s != null) {
                findViewById<TextView>(R.id.htmlTv).setText(Html.fromHtml(s))
            }
        }, ErrorIgnorer)
    }

    // Errors while loading the description are silently ignored
    private object ErrorIgnorer : Consumer<Throwable> {

        /**
         * The empty body swallows every failure, whatever its kind.
         */
        override fun accept(throwable: Throwable) {

        }
    }

    companion object {

        /**
         * Builds an explicit intent for this activity from the caller's context and starts it.
         */
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, UserLevelDescribeActivity::class.java))
        }
    }
}
