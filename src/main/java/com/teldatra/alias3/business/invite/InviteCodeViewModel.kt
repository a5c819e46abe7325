/*
 * Backs the invite-code screen: the stored invite code is loaded into an observable field at
 * construction. Each share handler appends that code to the configured share URL and passes the
 * link, a title and a thumbnail string to a new ShareHelper. The WeChat handlers also pass a
 * client registered with the app id, while the QQ handlers pass the view twice. Kotlin runs both
 * init blocks in declaration order, so the client is set before any handler can be called.
 */
package com.teldatra.alias3.business.invite

import android.databinding.ObservableField
import android.view.View
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.dialog.ShareDialog
import com.teldatra.alias3.share.ShareHelper
import com.teldatra.alias3.util.SpUtils

@Suppress("LocalVariableName", "UNUSED_PARAMETER")
class InviteCodeViewModel(view: MyInviteCodeActivity) : BaseViewModel<MyInviteCodeActivity>(view) {
    var inviteCode = ObservableField<String>()

    init {
        inviteCode.set(SpUtils.getString(AppConfig.AppKeys.inviteCodeKey()))
    }

    fun showDialog(view: View) {
        // Throws a NullPointerException if the view is no longer available.
        val dialog = ShareDialog(getView()!!)
        dialog.show()
    }

    /**
     * 分享到微信好友
     */
    fun shareToWxFriends(view: View) {
        val helper = ShareHelper()
        // The link is the share URL followed directly by the code; if the field holds null, Kotlin
        // string concatenation inserts the text "null".
        helper.shareToWxFriends(getView(), mIwxapi, AppConfig.AppKeys.shareUrl() + inviteCode.get(), getView()?.getString(R.string.share_title), getView()?.getString(R.string.share_thumb))
    }

    /**
     * 分享到微信朋友圈
     */
    fun shareToWxSpace(view: View) {
        val helper = ShareHelper()
        helper.shareToWxMoments(getView(), mIwxapi, AppConfig.AppKeys.shareUrl() + inviteCode.get(), getView()?.getString(R.string.share_title), getView()?.getString(R.string.share_thumb))
    }

    /**
     * 分享到QQ好友
     */
    fun shareToQqFriends(view: View) {
        val helper = ShareHelper()
        helper.shareToQqFriends(getView(), getView(), AppConfig.AppKeys.shareUrl() + inviteCode.get(), getView()?.getString(R.string.share_title), getView()?.getString(R.string.share_thumb))
    }

    /**
     * 分享到QQ空间
     */
    fun shareToQqSpace(view: View) {
        val helper = ShareHelper()
        helper.shareToQzone(getView(), getView(), AppConfig.AppKeys.shareUrl() + inviteCode.get(), getView()?.getString(R.string.share_title), getView()?.getString(R.string.share_thumb))
    }

    fun goInputInviteCodeActivity(view: View){
        InputInviteCodeActivity.startSelf(getView()!!)
    }


    lateinit var mIwxapi: IWXAPI

    init {
        mIwxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), AppConfig.AppKeys.wxAppId(), true)
        mIwxapi.registerApp(AppConfig.AppKeys.wxAppId())
    }
}
