/*
 * Receives Umeng's callbacks for a QQ authorization. A completed one becomes a MessageEvent on
 * RxBus, while errors and cancellation only show toasts.
 */
package com.teldatra.alias3.business.login

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.MessageEvent

/**
 * QQ授权回调: hands the QQ profile Umeng returns on as a MessageEvent on RxBus, where
 * LoginActivity picks it up and signs in with it (LoginViewModel.requestQQLogin).
 */
class QQAuthListener : UMAuthListener {

    override fun onStart(platform: SHARE_MEDIA?) {
    }

    /**
     * A null data map still posts an event, with every field null. The icon is read from the
     * iconurl key into photoUrl.
     */
    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
        val event = MessageEvent()
        event.name = data?.get("name")
        event.gender = data?.get("gender")
        event.openid = data?.get("openid")
        event.province = data?.get("province")
        event.city = data?.get("city")
        event.photoUrl = data?.get("iconurl")
        RxBus.getDefault().post(event)
    }

    /**
     * The throwable is dropped, and the user sees only the generic failure text.
     */
    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        ToastUtils.showError("QQ登录失败")
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        ToastUtils.showMessage("已取消QQ登录")
    }
}
