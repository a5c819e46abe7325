/*
 * Holds the typed invite code and submits it to UserService, reporting the server's answer with a
 * toast. The text handler stores the code in upper case. submit sends the code only when it is
 * non-empty and no earlier request is pending.
 */
package com.teldatra.alias3.business.invite

import android.databinding.ObservableField
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.HashUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.service.UserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class InputInviteCodeViewModel(view: InputInviteCodeActivity) : BaseViewModel<InputInviteCodeActivity>(view) {

    val inviteCode = ObservableField<String>()
    // Blocks repeated submissions while a request is still running
    var isClick=true


    fun submit(view: View) {
        // TextUtils.isEmpty treats both null and empty text as empty.
        if (TextUtils.isEmpty(inviteCode.get())) {
            ToastUtils.show("邀请码不能为空")
            return
        }

        if(isClick){
            isClick=false
            ApiClient.create(UserService::class.java).inputInviteCode(inviteCode.get(), HashUtils.hash(this.view)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                // Reset in both callbacks so that a failed request does not leave submission
                // blocked.
                isClick=true
                // A state of 0 counts as success, and any other state shows the server's message.
                if (it.state == 0) {
                    ToastUtils.show("输入成功")
                } else {
                    ToastUtils.show(it.message)
                }
            }, Consumer<Throwable> {
                isClick=true
            })
        }


    }


    fun textChange(editable:Editable){
        val text=editable.toString()
        // For example, typing "ab3x" stores "AB3X".
        inviteCode.set(text.uppercase())
    }
}
