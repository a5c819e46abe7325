/*
 * Builds its own Dialog instead of a view, so the bottom placement, full width and always-visible
 * keyboard are set on that dialog's window. The send button checks the text, passes it to the host
 * Activity through DialogFragmentDataCallback, clears the field and closes.
 */
package com.teldatra.alias3.fragment

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.teldatra.alias3.R
import com.teldatra.alias3.util.ToastUtils

/**
 * 弹幕输入框: 屏幕底部一行输入框和发送按钮, 发送的内容交给宿主的 DialogFragmentDataCallback.
 * 只有一个实例, 宿主在软键盘收起时把它关掉.
 */
class DanmakuDialogFragment : DialogFragment() {

    companion object {
        private var instance: DanmakuDialogFragment? = null

        @JvmStatic
        fun newInstance(): DanmakuDialogFragment {
            // Every call returns the same fragment; it is created on the first call and kept in
            // the companion, which nothing here clears.
            if (instance == null) {
                instance = DanmakuDialogFragment()
            }
            return instance!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, R.style.danmaku_dialog)
        dialog.setContentView(R.layout.dialog_danmaku_input)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val input = dialog.findViewById<EditText>(R.id.danmaku_input_et)
        dialog.findViewById<Button>(R.id.danmaku_send_btn).setOnClickListener {
            val content = input.text.toString()
            // The check trims, but the text sent is not trimmed: "   " shows the toast, while " hi
            // " is sent as " hi ".
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.showShort("请输入弹幕内容")
            } else {
                (activity as? DialogFragmentDataCallback)?.addDanmakuToView(content)
                input.setText("")
                dismissAllowingStateLoss()
            }
        }
        return dialog
    }
}
