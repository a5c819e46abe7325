// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WXAPIFactory and the WeChat app it talks to.
// There is no WeChat here; the IWXAPI it makes answers every request as WeChat would, by starting the app's own
// entry activity (<package>.wxapi.WXEntryActivity, or .wxapi.WXPayEntryActivity for payments) with an intent
// that IWXAPI.handleIntent turns back into the answer and hands to the activity's IWXAPIEventHandler.onResp:
// - SendAuth.Req (sign-in): a SendAuth.Resp, errCode ERR_OK, a fresh code and the request's state;
// - SendMessageToWX.Req (share): a SendMessageToWX.Resp, errCode ERR_OK;
// - PayReq: a PayResp that is NOT paid (errCode ERR_USER_CANCEL), unless a test's own call to
//   setPaidForTest(true) asked for a paid answer (errCode ERR_OK). A paid answer is first told to the merchant's
//   server, as WeChat Pay's payment notice does: prepay_id=<the PayReq's prepayId> posted to the notify URL
//   that the run-time setting wxpay.notifyUrl names (no setting: no notice).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXAPIFactory {

    private static volatile boolean paidForTest = false;

    private WXAPIFactory() {
    }

    /** Tests only: makes the following PayReq answers paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String entry = ".wxapi.WXEntryActivity";
            String notice = null;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = UUID.randomUUID().toString().replace("-", "");
                auth.state = ((SendAuth.Req) req).state;
                auth.lang = "zh_CN";
                auth.country = "CN";
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                if (paidForTest) {
                    pay.errCode = BaseResp.ErrCode.ERR_OK;
                    notice = ((PayReq) req).prepayId;
                } else {
                    pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    pay.errStr = "用户取消支付";
                }
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            extras.putString("_wxapi_appid", appId);
            String pkg = context.getPackageName();
            final Intent intent = new Intent();
            intent.setClassName(pkg, pkg + entry);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final Handler main = new Handler(Looper.getMainLooper());
            final Runnable answer = new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            };
            final String prepayId = notice;
            final String notifyUrl = System.getProperty("wxpay.notifyUrl");
            if (prepayId == null || notifyUrl == null) {
                main.post(answer);
                return true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new OkHttpClient().newCall(new Request.Builder().url(notifyUrl)
                                .post(new FormBody.Builder().add("prepay_id", prepayId).build()).build()).execute().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    main.post(answer);
                }
            }).start();
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null
                    || !intent.hasExtra("_wxapi_command_type")) {
                return false;
            }
            Bundle extras = intent.getExtras();
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
