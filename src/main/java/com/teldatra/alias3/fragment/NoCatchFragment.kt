/*
 * A title-less dialog tells the player the grab failed, and its only button closes it.
 */
package com.teldatra.alias3.fragment

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R

/**
 * 没抓中: 提示, "再来一次" 关闭
 */
class NoCatchFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NoCatchFragment {
            return NoCatchFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_no_catch, container, false)
        // Allowing state loss lets a tap made after the activity saved its state close the dialog
        // instead of throwing.
        view.findViewById<View>(R.id.no_catch_again_btn).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
