/*
 * Wraps the common_center_dialog layout in a CenterDialog. The binding is inflated when the object
 * is built, so the chained setters can fill the message and buttons before or after show. onCreate
 * only puts the binding's root into the window.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.CommonCenterDialogBinding

/**
 * 通用确认框: 一段提示文字, 取消和确认两个按钮; 按钮的文字和动作由调用方给出 (可在 show() 之后设置).
 */
class CommonCenterDialog(context: Context) : CenterDialog(context) {

    private val binding: CommonCenterDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_center_dialog, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootFrame)
    }

    fun setMessage(message: String): CommonCenterDialog {
        binding.contentText.text = message
        return this
    }

    fun setCancelButton(text: String, action: CancelAction): CommonCenterDialog {
        binding.cancelText.text = text
        // The click only runs the action; the dialog stays open unless the action dismisses it.
        binding.cancelText.setOnClickListener { action.cancel() }
        return this
    }

    fun setConfirmButton(text: String, action: ConfirmAction): CommonCenterDialog {
        binding.confirmText.text = text
        binding.confirmText.setOnClickListener { action.confirm() }
        return this
    }

    interface CancelAction {
        fun cancel()
    }

    interface ConfirmAction {
        fun confirm()
    }
}
