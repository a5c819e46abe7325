/*
 * Receives WeChat payment results and shows a toast for success or failure; on success it also
 * posts a PaySuccessEventEntity on RxBus before closing. Intents arriving in onCreate or
 * onNewIntent are passed to the SDK, which calls onResp.
 */
package com.teldatra.alias3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.PaySuccessEventEntity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.AppKeys.wxAppId(), false);
        wxApi.registerApp(AppConfig.AppKeys.wxAppId());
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

        // Every response code is logged, whatever the response type.
        Log.e("wx", "errorCode:" + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showMessage("支付成功");
                PaySuccessEventEntity entity = new PaySuccessEventEntity();
                // Success is marked with the string 1; RxBus subscribers for this entity receive
                // it.
                entity.setSuccess("1");
                RxBus.getDefault().post(entity);
            } else {
                ToastUtils.showMessage("支付失败, 请重试");
            }
            // Only payment responses close the activity here.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent stays current, then hands it to the SDK again.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
