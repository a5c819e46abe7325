/*
 * Offers a VIP coin reward in a centered dialog whose background depends on the VIP type, and
 * claims the reward through the user service when the receive button is pressed. The claim's
 * result opens a VipGetTipsDialog reporting success or failure, after which this dialog closes.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.VipReceiveDialogBinding
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.Status
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService
import io.reactivex.functions.Consumer

class VipDialog(context: Context, var vipType: String) : CenterDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogVipReceiveBinding = DataBindingUtil.inflate<VipReceiveDialogBinding>(LayoutInflater.from(context),R.layout.dialog_vip_receive,null,false)
        setContentView(dialogVipReceiveBinding.rootLayout)
        dialogVipReceiveBinding.presenter = this
        // Matching ignores case, so "week" or "Week" also picks the weekly image. Any type other
        // than WEEK or MONTH keeps the layout's own background.
        if ("WEEK".equals(vipType, ignoreCase = true)) {
            dialogVipReceiveBinding.rootLayout.setBackgroundResource(R.mipmap.bg_dialog_vip_week)
        }
        if ("MONTH".equals(vipType, ignoreCase = true)) {
            dialogVipReceiveBinding.rootLayout.setBackgroundResource(R.mipmap.bg_dialog_vip_month)
        }
    }


    fun revieve(view: View) {
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).vipReceiveCoin)
                .subscribe(Consumer<Status> {
                    // status 0 or 1 counts as a successful receive
                    if (it.getStatus() == 0 || it.getStatus() == 1) {
                        VipGetTipsDialog(context, true).show()
                    } else {
                        VipGetTipsDialog(context, false).show()
                    }

                    // Dismissed only after a status arrives. On an error the handler below just
                    // shows a toast, and this dialog stays open.
                    dismiss()
                }, Consumer<Throwable> { ToastUtils.showError(it.message) })

    }

    fun close(view: View) {
        dismiss()
    }



}
