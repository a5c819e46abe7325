/*
 * Shows the outcome of a delivery request as a centered dialog, choosing its layout and text from
 * the flag passed in. The layout is bound with this dialog as its model, so the layout's click
 * handler reaches back(), which closes the confirm and doll screens before the dialog goes away.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.teldatra.alias3.R
import com.teldatra.alias3.business.mydoll.ConfirmActivity
import com.teldatra.alias3.business.mydoll.MyDollActivity
import com.teldatra.alias3.databinding.DialogDeliveryStateBinding
import com.teldatra.alias3.util.ActivityCollector

class DeliveryStateDialog(context: Context, isSuccess: Boolean) : CenterDialog(context) {
    /**
     * Read only in onCreate, so a change takes effect only if it is made before the dialog is
     * first shown.
     */
    var deliveryState: Boolean = isSuccess

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogDeliveryStateBinding = DataBindingUtil.inflate<DialogDeliveryStateBinding>(LayoutInflater.from(context), R.layout.dialog_delivery_state, null, false)
        setContentView(dialogDeliveryStateBinding.rootFrame)
        dialogDeliveryStateBinding.model = this
        // On success normalLayout is hidden and stateIcon is shown; on failure it is the reverse,
        // so exactly one of the two is visible.
        if (deliveryState){
            dialogDeliveryStateBinding.normalLayout.visibility = View.GONE
            dialogDeliveryStateBinding.stateIcon.visibility = View.VISIBLE
            dialogDeliveryStateBinding.deliveryStateText.text = "申请发货成功"
        }else{
            dialogDeliveryStateBinding.normalLayout.visibility = View.VISIBLE
            dialogDeliveryStateBinding.stateIcon.visibility = View.GONE
            dialogDeliveryStateBinding.deliveryStateText.text = "申请发货失败"
        }

    }

    /**
     * Closes ConfirmActivity and MyDollActivity through ActivityCollector before dismissing the
     * dialog itself.
     */
    fun back(v:View){
        ActivityCollector.finishActivity(ConfirmActivity::class.java)
        ActivityCollector.finishActivity(MyDollActivity::class.java)
        dismiss()
    }

}
