package com.caldalia.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldalia.reader.config.AppConfig;
import com.caldalia.reader.entity.event.WxLoginDataEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Where the WeChat app answers a sign-in request: hands the authorization code (state 1), or the
 * message for a refusal, on to the sign-in screen as a WxLoginDataEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, AppConfig.APP_ID_WECAHT_LOGIN, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getDefault().post(new WxLoginDataEvent(1, ((SendAuth.Resp) resp).code));
        } else {
            RxBus.getDefault().post(new WxLoginDataEvent(0,
                    resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消微信授权登录!" : "微信授权登录失败!"));
        }
    }
}
