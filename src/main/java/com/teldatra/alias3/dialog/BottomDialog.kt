/*
 * Makes a Dialog in the shared dialog style lie along the bottom edge. onCreate turns on
 * close-on-outside-touch, pins the window to the bottom and stretches it across the width, while
 * the height follows the content.
 */
package com.teldatra.alias3.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.teldatra.alias3.R

/**
 * A dialog that sits at the bottom of the screen, full width, over a dimmed page; a tap outside
 * closes it. Subclasses set their own content after super.onCreate.
 */
open class BottomDialog(context: Context) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
