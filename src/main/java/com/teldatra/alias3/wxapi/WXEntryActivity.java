package com.teldatra.alias3.wxapi;

import a.a.f.g;
import a.a.m.b_2;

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
import com.teldatra.net.http.ApiClient;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.INSTANCE.appId(), false);
        wxApi.registerApp(AppConfig.INSTANCE.appId());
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
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode == 0) {
                switch (resp.state) {
                    case "wechat_login":
                        //拿到了微信返回的code,立马再去请求TOKEN，获取access_token
                        ApiClient
                                .INSTANCE
                                .create(LoginService.class)
                                .getToken(AppConfig.INSTANCE.appId(), AppConfig.INSTANCE.appSecret(), resp.code, "authorization_code")
                                .c(b_2.b())
                                .a(a.a.a.b.a_2.a())
                                .b(new g<GetTokenEntity>() {
                                    @Override
                                    public void a(GetTokenEntity getTokenEntity) throws Exception {
                                        ApiClient
                                                .INSTANCE
                                                .create(LoginService.class)
                                                .getWXInfo(getTokenEntity.getmAccessToken().toString(), getTokenEntity.getmOpenid())
                                                .c(b_2.b())
                                                .a(a.a.a.b.a_2.a())
                                                .b(new g<WXInfoEntity>() {
                                                    @Override
                                                    public void a(WXInfoEntity wxInfoEntity) throws Exception {
                                                        RxBus.getInstance().post(wxInfoEntity);
                                                        WXEntryActivity.this.finish();
                                                    }
                                                }, new g<Throwable>() {
                                                    @Override
                                                    public void a(Throwable throwable) throws Exception {
                                                        ToastUtils.showError("获取登陆信息失败");
                                                        WXEntryActivity.this.finish();
                                                    }
                                                });
                                    }
                                }, new g<Throwable>() {
                                    @Override
                                    public void a(Throwable throwable) throws Exception {
                                        ToastUtils.showError("获取登陆信息失败");
                                        WXEntryActivity.this.finish();
                                    }
                                });
                        break;

                }
            }
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    RxBus.getInstance().post((Object) ShareSuccessEvent.class);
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
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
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
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
