/*
 * Shows a centered dialog that picks a success or fail background from the flag given at
 * construction; the layout is bound with this dialog as presenter, and getIt just dismisses it.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.VipGetTipsDialogBinding

class VipGetTipsDialog(context: Context, isSuccess: Boolean) : CenterDialog(context) {

    /**
     * Read only in onCreate, so changing it after the dialog is first created does not swap the
     * background.
     */
    var state: Boolean = isSuccess

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: VipGetTipsDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_vip_get_tips,
            null,
            false
        )
        setContentView(binding.rootLayout)
        binding.presenter = this

        if (state) {
            binding.rootLayout.setBackgroundResource(R.mipmap.bg_dialog_vip_get_success)
        } else {
            binding.rootLayout.setBackgroundResource(R.mipmap.bg_dialog_vip_get_fail)
        }
    }

    fun getIt(view: View) {
        dismiss()
    }
}
