/*
 * Hosts the activity_my_invite_code layout. It creates an InviteCodeViewModel, binds it as the
 * layout's invite variable and finishes when the back image is tapped.
 */
package com.teldatra.alias3.business.invite

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityMyInviteCodeBinding

class MyInviteCodeActivity : BaseActivity<MyInviteCodeActivity, InviteCodeViewModel>() {
    lateinit var dataBinding: ActivityMyInviteCodeBinding
    override fun initOnCreateView() {
        viewModel = InviteCodeViewModel(this)
    }

    override fun initStatusBar() {

    }

    override fun initViewModel() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_invite_code)
        // Needs viewModel already assigned by initOnCreateView, since this hands it to the layout.
        dataBinding.invite = viewModel
        dataBinding.backImage.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun startSelf(context: Context) {
            // No extras are passed.
            val intent = Intent(context, MyInviteCodeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
