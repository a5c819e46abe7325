/*
 * Builds a web-page share card from url, title and thumb and hands it to one of two SDKs. The four
 * public methods only pick the target and pass their arguments on. shareToWx sends a request
 * through the given IWXAPI and returns before the user finishes. shareToQq starts a Umeng
 * ShareAction whose listener reports the outcome with a toast.
 */
package com.teldatra.alias3.share

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.ShareSuccessEvent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web link (the invite page) to WeChat friends or moments through the WeChat API, and to
 * QQ friends or Qzone through Umeng. title is the card's title, thumb the line shown under it.
 * WeChat answers to .wxapi.WXEntryActivity; QQ answers to the listener here. Both post a
 * ShareSuccessEvent when the share went through.
 */
class ShareHelper {

    /**
     * The session scene sends the card to a single chat that the user picks.
     */
    fun shareToWxFriends(context: Context?, api: IWXAPI, url: String, title: String?, thumb: String?) {
        shareToWx(api, url, title, thumb, SendMessageToWX.Req.WXSceneSession)
    }

    fun shareToWxMoments(context: Context?, api: IWXAPI, url: String, title: String?, thumb: String?) {
        shareToWx(api, url, title, thumb, SendMessageToWX.Req.WXSceneTimeline)
    }

    fun shareToQqFriends(activity: Activity?, context: Context?, url: String, title: String?, thumb: String?) {
        shareToQq(activity, SHARE_MEDIA.QQ, url, title, thumb)
    }

    fun shareToQzone(activity: Activity?, context: Context?, url: String, title: String?, thumb: String?) {
        shareToQq(activity, SHARE_MEDIA.QZONE, url, title, thumb)
    }

    private fun shareToWx(api: IWXAPI, url: String, title: String?, thumb: String?, scene: Int) {
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = thumb
        val req = SendMessageToWX.Req()
        // A time-stamped transaction tells requests apart, so the reply handled elsewhere can be
        // matched to this send.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        // sendReq only launches WeChat, so whether the share succeeded is not known here.
        api.sendReq(req)
    }

    private fun shareToQq(activity: Activity?, platform: SHARE_MEDIA, url: String, title: String?, thumb: String?) {
        val web = UMWeb(url)
        web.title = title
        web.description = thumb
        // ShareAction works from the given activity and reports back through the listener below.
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            // On success the app is told through the bus first, then a toast is shown. Nothing is
            // posted on error or cancel.
            override fun onResult(platform: SHARE_MEDIA) {
                RxBus.getDefault().post(ShareSuccessEvent())
                ToastUtils.showMessage("分享成功")
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                ToastUtils.showMessage("分享失败")
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                ToastUtils.showMessage("取消分享")
            }
        }).share()
    }
}
