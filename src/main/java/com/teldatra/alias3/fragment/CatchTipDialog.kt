/*
 * A fixed tip dialog with no data. onCreate applies the no-title shared style, and onCreateView
 * inflates the tip layout and wires its one button to close the dialog. The close allows state
 * loss, so the tap works even after the host has saved its state.
 */
package com.teldatra.alias3.fragment

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R

/**
 * 抓取小技巧: 还没抓中过的玩家从第二次下抓起看到, "知道了" 关闭
 */
class CatchTipDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_catch_tip, container, false)
        view.findViewById<View>(R.id.catch_tip_ok_btn).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
