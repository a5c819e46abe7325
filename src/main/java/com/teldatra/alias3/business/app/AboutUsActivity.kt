/*
 * Shows the about-us layout and does nothing else, with no state or input handling; other code
 * opens it only through startSelf.
 */
package com.teldatra.alias3.business.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.teldatra.alias3.R

class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

    }

    companion object {
        /**
         * Launches with an explicit intent carrying no extras or flags.
         */
        fun startSelf(context: Context) {
            val startIntent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(startIntent)
        }
    }
}
