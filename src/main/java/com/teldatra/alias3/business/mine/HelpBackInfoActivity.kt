/*
 * Shows one help entry. The header reads "问题反馈" and its back area finishes the activity. The
 * heading and body come from the "title" and "content" intent extras.
 */
package com.teldatra.alias3.business.mine

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import android.widget.TextView
import com.teldatra.alias3.R
import kotlinx.android.synthetic.main.activity_help_back_info.*

class HelpBackInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_back_info)
        // The nullable casts let a layout without these views skip the listener and title.
        val ll_left = findViewById(
            R.id.ll_left) as LinearLayout?
        val tv_title = findViewById(
            R.id.tv_public_title) as TextView?
        ll_left?.setOnClickListener { view ->
            finish()
        }
        tv_title?.setText("问题反馈")
        val content = intent.getStringExtra("content")

        help_title.setText(intent.getStringExtra("title"))
        help_content.setText(content)
    }
}
