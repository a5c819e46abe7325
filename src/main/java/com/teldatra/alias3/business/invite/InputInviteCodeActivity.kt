/*
 * Hosts the invite-code entry screen. It creates InputInviteCodeViewModel, binds it to the layout
 * and finishes when the back image is tapped.
 */
package com.teldatra.alias3.business.invite

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityInputInviteCodeBinding

class InputInviteCodeActivity : BaseActivity<InputInviteCodeActivity,InputInviteCodeViewModel>() {
    lateinit var binding : ActivityInputInviteCodeBinding
    override fun initOnCreateView() {
        viewModel= InputInviteCodeViewModel(this)
    }

    override fun initStatusBar() {

    }

    override fun initViewModel() {
        initActionBarTitle("输入邀请码")
        binding= DataBindingUtil.setContentView(this,R.layout.activity_input_invite_code)
        // Relies on initOnCreateView having assigned viewModel before this runs, since the layout
        // receives it here.
        binding.viewModel=viewModel
        binding.backImage.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun startSelf(context: Context){
            val intent= Intent(context,InputInviteCodeActivity::class.java)
            context.startActivity(intent)

        }
    }
}
