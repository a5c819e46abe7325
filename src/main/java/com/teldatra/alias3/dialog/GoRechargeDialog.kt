/*
 * Offers the user a choice between recharging and inviting others, in a full-screen dimmed dialog.
 * The constructor sizes the window, onCreate binds the layout to this dialog, and each handler
 * starts the matching screen and then dismisses the dialog.
 */
package com.teldatra.alias3.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R
import com.teldatra.alias3.business.help.UserLevelDescribeActivity
import com.teldatra.alias3.business.invite.MyInviteCodeActivity
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.enums.UserLevel
import com.teldatra.alias3.databinding.DialogGoRechargeBinding
import com.teldatra.alias3.util.SpUtils

class GoRechargeDialog(context: Context) : CenterDialog(context) {
    init {
        // Window setup runs at construction, before onCreate, so the full-screen size, 0.7 dim and
        // transparent background are in place when the dialog first shows. Clearing the decor
        // padding lets the content reach the screen edges.
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT // 高度
        dialogWindow.decorView.setPadding(0,0,0,0)
        lp.dimAmount = 0.7f
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.attributes = lp
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogRechargeBinding = DataBindingUtil.inflate<DialogGoRechargeBinding>(LayoutInflater.from(context), R.layout.dialog_go_recharge, null, false)
        setContentView(dialogRechargeBinding.root)
        dialogRechargeBinding.model = this
    }

    fun invite(v:View){
        // A stored level equal to REGISTER_USER opens the level description instead of the
        // invite-code screen. Any other stored value goes to the invite code.
        if (UserLevel.REGISTER_USER.toString()==SpUtils.getString(AppConfig.AppKeys.userLevelKey())){
            UserLevelDescribeActivity.startSelf(context)
        }else{
            MyInviteCodeActivity.startSelf(context)
        }

        dismiss()
    }

    fun goRecharge(v:View){
        RechargeActivity.startSelf(context)
        dismiss()
    }

    fun close(v:View){
        dismiss()
    }
}
