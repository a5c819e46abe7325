/*
 * Base for centred dialogs. onCreate only sets the window gravity to center and leaves the size to
 * the content and the style; unlike BottomDialog, it leaves touch-outside cancelling as it is.
 */
package com.teldatra.alias3.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.teldatra.alias3.R

/**
 * A dialog in the middle of the screen over a dimmed page, without a title. Subclasses set their
 * own content after super.onCreate.
 */
open class CenterDialog(context: Context) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
    }
}
