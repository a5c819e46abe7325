/*
 * Drives the profile screen. refresh loads the account and fills the name, ID and avatar, the two
 * click handlers open the rename screen or the image picker, and uploadAvatar sends a chosen file.
 * Every result reaches the screen only through the view reference from BaseViewModel.
 */
package com.teldatra.alias3.business.user

import android.content.Intent
import android.view.View
import com.lzy.imagepicker.ui.ImageGridActivity
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.LoginService
import com.teldatra.api.service.UserService
import com.teldatra.http.client.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 个人资料: 昵称、ID、头像 (account/get), 修改昵称, 更换头像 (选图后上传 user/uploadAvatar)
 */
class UserPresenter(view: UserActivity) : BaseViewModel<UserActivity>(view) {

    fun refresh() {
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).userMessage)
            .subscribe({
                // view is null once the screen is destroyed, so a late reply changes nothing.
                // Errors are ignored and leave the old values.
                view?.binding?.nameText?.text = it.user.nickname
                view?.binding?.idText?.text = "${it.user.id}"
                ImageLoader2.loadAvatar(view, it.user.avatar_picture?.url, view?.binding?.avatarImage)
            }, { })
    }

    fun editProfile(view: View) {
        // The parameter is the clicked View, and the screen to start from is this.view.
        ModifyUserNameActivity.startSelf(this.view!!)
    }

    fun changeAvatar(view: View) {
        val screen = this.view!!
        screen.startActivityForResult(Intent(screen, ImageGridActivity::class.java), screen.IMAGE_PICKER)
    }

    fun uploadAvatar(file: File) {
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        // Runs the request on the io scheduler and reports on the main thread. On success only a
        // toast is shown, and the avatar is not reloaded by this method.
        ApiClient.create(UserService::class.java).uploadAvatar("user/uploadAvatar", HashMap<String, RequestBody>(), part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ToastUtils.show("头像修改成功") }, { ToastUtils.show("头像上传失败") })
    }
}
