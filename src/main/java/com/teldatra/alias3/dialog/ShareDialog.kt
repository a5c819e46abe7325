/*
 * Shares an invite link, built from a share URL plus the stored invite code, to WeChat friends,
 * WeChat Moments, QQ friends or Qzone from a bottom dialog. onCreate inflates the layout, binds
 * this dialog as its presenter and sets up the WeChat API object that the WeChat handlers pass to
 * ShareHelper. Each share handler builds a new ShareHelper with the same title and thumbnail
 * strings.
 */
package com.teldatra.alias3.dialog

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.databinding.ShareDialogBinding
import com.teldatra.alias3.share.ShareHelper
import com.teldatra.alias3.util.SpUtils

class ShareDialog(context: Context) : BottomDialog(context) {
    var mcontext: Context
    init {
        mcontext = context
    }
    /**
     * Read once when the dialog is constructed, so a code stored later is not picked up by this
     * instance.
     */
    val inviteCode = SpUtils.getString(AppConfig.AppKeys.inviteCodeKey())


    val buttonEnabled = ObservableField(false)
    /**
     * Set in onCreate. The share buttons live in the layout inflated there, so onWxFriendsClick and
     * onWxSpaceClick run after it.
     */
    lateinit var mIwxapi: IWXAPI
    var lastPos = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogShareBinding = DataBindingUtil.inflate<ShareDialogBinding>(LayoutInflater.from(context),R.layout.dialog_share,null,false)
        setContentView(dialogShareBinding.getRoot())

        dialogShareBinding.presenter = this
        // Created from the application instance rather than the dialog's context, then registered
        // with the same app id it was created with.
        mIwxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), AppConfig.AppKeys.wxAppId(),true)
        mIwxapi.registerApp(AppConfig.AppKeys.wxAppId())
        UMShareAPI.get(mcontext)
    }

    fun onIconClick(v:View){
        dismiss()
    }
    fun onWxFriendsClick(v:View){
        ShareHelper().shareToWxFriends(context,mIwxapi,AppConfig.AppKeys.shareUrl()+inviteCode,context.getString(R.string.share_title),context.getString(R.string.share_thumb))
    }
    fun onWxSpaceClick(v:View){
        ShareHelper().shareToWxMoments(context,mIwxapi,AppConfig.AppKeys.shareUrl()+inviteCode,context.getString(R.string.share_title),context.getString(R.string.share_thumb))
    }
    fun onQqFriendsClick(v:View){
        // The cast fails with ClassCastException unless the dialog was created with an Activity
        // context.
        ShareHelper().shareToQqFriends(mcontext as Activity,mcontext,AppConfig.AppKeys.shareUrl()+inviteCode,context.getString(R.string.share_title),context.getString(R.string.share_thumb))
    }
    fun onQqSpaceClick(v:View){
        // Same Activity requirement as onQqFriendsClick.
        ShareHelper().shareToQzone(mcontext as Activity,mcontext,AppConfig.AppKeys.shareUrl()+inviteCode,context.getString(R.string.share_title),context.getString(R.string.share_thumb))
    }

}
