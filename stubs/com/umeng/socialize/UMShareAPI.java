// Stand-in for Umeng social sharing (com.umeng.socialize.UMShareAPI). There is no QQ/WeChat app here:
// getPlatformInfo/doOauthVerify answer as the sign-in service does once the user has agreed: onStart, then
// onComplete on the listener (posted on the main looper) with the user's profile under Umeng's unified keys
// (uid, openid, unionid, access_token, expires_in, name, gender, province, city, iconurl, ...).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = profile(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }

    /** The account signed in on this device, as the platform reports it. */
    private static Map<String, String> profile(SHARE_MEDIA platform) {
        boolean qq = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE;
        String openid = qq ? "5F1A2B3C4D5E6F708192A3B4C5D6E7F8" : "oWx_standin_0001";
        String name = qq ? "QQ用户" : "微信用户";
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("unionid", "");
        data.put("access_token", "standin_access_token");
        data.put("accessToken", "standin_access_token");
        data.put("expires_in", "7776000");
        data.put("expiration", "7776000");
        data.put("name", name);
        data.put("screen_name", name);
        data.put("gender", "男");
        data.put("province", "广东");
        data.put("city", "深圳");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        return data;
    }
}
