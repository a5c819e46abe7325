/*
 * Screen for changing the user's nickname, built on BaseActivity. initOnCreateView creates the
 * ModifyUserNameModel, and initViewModel sets the title, inflates the data-bound layout and hands
 * it that model, so the model must exist before initViewModel runs.
 */
package com.teldatra.alias3.business.user

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityModifyUserNameBinding

class ModifyUserNameActivity : BaseActivity<ModifyUserNameActivity, ModifyUserNameModel>() {
    lateinit var binding: ActivityModifyUserNameBinding

    override fun initOnCreateView() {
        viewModel = ModifyUserNameModel(this)
    }

    override fun initStatusBar() {
    }

    override fun initViewModel() {
        initActionBarTitle("修改昵称")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_user_name)
        binding.viewModel = viewModel
    }

    companion object {
        /**
         * Opens the screen from any Context, with no extras.
         */
        fun startSelf(context: Context) {
            val intent = Intent(context, ModifyUserNameActivity::class.java)
            context.startActivity(intent)
        }
    }
}
