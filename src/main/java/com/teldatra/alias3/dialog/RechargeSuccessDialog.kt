/*
 * Shows a centered recharge-success dialog whose layout is bound to this dialog, so the layout's
 * close action calls close() to dismiss it.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.DialogRechargeSuccessBinding

class RechargeSuccessDialog(context: Context) : CenterDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogRechargeSuccessBinding = DataBindingUtil.inflate<DialogRechargeSuccessBinding>(LayoutInflater.from(context),R.layout.dialog_recharge_success,null,false)
        setContentView(dialogRechargeSuccessBinding.rootFrame)

        dialogRechargeSuccessBinding.model = this
    }

    /**
     * Takes the clicked View only to match the binding's handler signature; the view is not used.
     */
    fun close(view:View){
        dismiss()
    }
}
