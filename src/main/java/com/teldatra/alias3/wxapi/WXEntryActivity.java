/*
 * Receives results that WeChat sends back to the app and turns them into app actions. onCreate and
 * onNewIntent pass the incoming intent to the SDK, which calls onResp. A successful login response
 * with state wechat_login exchanges the code for a token, then fetches the user profile and posts
 * it on RxBus; share and pay results show a toast. Every path ends by finishing the activity, the
 * login path only after its network calls complete.
 */
package com.teldatra.alias3.wxapi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.GetTokenEntity;
import com.teldatra.api.bean.ShareSuccessEvent;
import com.teldatra.api.bean.WXInfoEntity;
import com.teldatra.api.service.LoginService;
import com.teldatra.http.client.ApiClient;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent to parse later intents.
     */
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's checkSignature flag, passed as false; registerApp then
        // registers the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.AppKeys.wxAppId(), false);
        wxApi.registerApp(AppConfig.AppKeys.wxAppId());
        // Exceptions while parsing the intent are only printed, not rethrown.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses carry the login code and state; the share and pay checks below test
        // the response type instead.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The state string is echoed back from the login request; any value other than
                // wechat_login just closes the screen.
                switch (resp.state) {
                    // The token call runs on the io scheduler and delivers on the main thread, so
                    // the nested profile request, RxBus post, toasts and finish all happen on the
                    // UI thread.
                    case "wechat_login":
                        //拿到了微信返回的code,立马再去请求TOKEN，获取access_token
                        ApiClient
                                .create(LoginService.class)
                                .getToken(AppConfig.AppKeys.wxAppId(), AppConfig.INSTANCE.appSecret(), resp.code, "authorization_code")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<GetTokenEntity>() {
                                    @Override
                                    public void accept(GetTokenEntity getTokenEntity) throws Exception {
                                        // The profile request is made only after the token
                                        // arrives, using that response's access token and openid.
                                        ApiClient
                                                .create(LoginService.class)
                                                .getWXInfo(getTokenEntity.getmAccessToken().toString(), getTokenEntity.getmOpenid())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<WXInfoEntity>() {
                                                    @Override
                                                    public void accept(WXInfoEntity wxInfoEntity) throws Exception {
                                                        // The profile goes to whatever listens for
                                                        // WXInfoEntity on RxBus, and then the activity
                                                        // closes.
                                                        RxBus.getDefault().post(wxInfoEntity);
                                                        WXEntryActivity.this.finish();
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        ToastUtils.showError("获取登陆信息失败");
                                                        WXEntryActivity.this.finish();
                                                    }
                                                });
                                    }
                                }, new Consumer<Throwable>() {
                                    // A failed token request ends the flow with the same error
                                    // toast as a failed profile request.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showError("获取登陆信息失败");
                                        WXEntryActivity.this.finish();
                                    }
                                });
                        break;
                    default:
                        finish();
                        break;
                }
            } else {
                // cancelled or denied: nothing to sign in with
                finish();
            }
        }
        // For a share result, success also posts ShareSuccessEvent so other screens can react; the
        // activity is finished after the switch for every code.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    RxBus.getDefault().post(new ShareSuccessEvent());
                    ToastUtils.showMessage("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showMessage("取消分享");
                    break;
                default:
                    finish();
                    break;
            }
            finish();
        }
        // Payment results here only show a toast; unlike WXPayEntryActivity, no success event is
        // posted.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showMessage("支付成功");
            } else {
                ToastUtils.showMessage("支付失败, 请重试");
            }
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the new one, then lets the SDK deliver
        // its response to this handler again.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
