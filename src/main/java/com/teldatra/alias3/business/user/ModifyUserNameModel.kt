/*
 * Sends an edited nickname to the user service and reports the result with toasts. afterTextChange
 * copies each edit into name, and modifyUserName sends whatever name holds when the button is
 * clicked.
 */
package com.teldatra.alias3.business.user

import io.reactivex.functions.Consumer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService

/**
 * name holds the text typed, and modifyUserName checks it for emptiness.
 */
class ModifyUserNameModel(view: ModifyUserNameActivity) : BaseViewModel<ModifyUserNameActivity>(view) {

    var name = ""

    fun afterTextChange(editable: Editable) {
        name = editable.toString()
    }


    fun modifyUserName(view: View) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("昵称不能为空")
        } else {
            RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).updateUserMessage(null, name))
                    .subscribe(Consumer<LoginEntity> {
                        ToastUtils.show("昵称修改成功")
                        // The screen closes only after the server confirms. The safe call skips
                        // finish when mView is null.
                        mView?.finish()
                    }, Consumer<Throwable> {
                        // On failure the screen stays open so the user can retry, and the
                        // throwable's message is shown unchanged.
                        ToastUtils.show(it.message)
                    })
        }
    }
}
