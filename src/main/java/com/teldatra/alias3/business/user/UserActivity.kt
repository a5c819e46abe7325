/*
 * Profile screen that shows the user's data through UserPresenter and lets the user pick a new
 * avatar or log out. initOnCreateView creates the presenter, and initViewModel binds it into the
 * layout. onResume refreshes it each time the screen comes back to the foreground. An image picked
 * under request code IMAGE_PICKER comes back in onActivityResult, where it is shown in the avatar
 * view and passed to the presenter for upload.
 */
package com.teldatra.alias3.business.user

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.base.GlideImageLoader
import com.teldatra.alias3.business.home.MainActivity
import com.teldatra.alias3.business.login.LoginActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.databinding.ActivityUserBinding
import com.teldatra.alias3.util.ActivityCollector
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.SpUtils
import java.io.File

class UserActivity : BaseActivity<UserActivity, UserPresenter>() {

    lateinit var binding: ActivityUserBinding
    val IMAGE_PICKER = 1

    override fun initOnCreateView() {
        viewModel = UserPresenter(this)
    }

    override fun initStatusBar() {

    }

    override fun initViewModel() {
        initActionBarTitle("个人资料")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user)
        binding.presenter = viewModel
        // Logout opens LoginActivity, clears the stored LOGIN_INFO and finishes this screen and
        // MainActivity through ActivityCollector.
        binding.logoutButton.setOnClickListener {
            LoginActivity.startSelf(this)
            SpUtils.put(AppConfig.AppKeys.LOGIN_INFO,null)
            ActivityCollector.finishActivity(UserActivity::class.java)
            ActivityCollector.finishActivity(MainActivity::class.java)
        }
        ImagePicker.getInstance().setImageLoader(GlideImageLoader())
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a picker result for this request code with data present; only the first
        // picked item is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMAGE_PICKER) {
            val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
            ImageLoader2.displayImage(this, images[0].path, binding.avatarImage)
            viewModel.uploadAvatar(File(images[0].path))
        }
    }

    companion object {
        fun startSelf(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            context.startActivity(intent)
        }
    }
}
