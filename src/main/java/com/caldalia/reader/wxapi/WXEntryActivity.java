package com.caldalia.reader.wxapi;

import com.caldalia.reader.config.AppConfig;
import com.caldalia.reader.entity.event.WxLoginDataEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Where the WeChat app answers a sign-in request: hands the authorization code (state 1), or the
 * message for a refusal, on to the sign-in screen as a WxLoginDataEvent.
 */
public class WXEntryActivity extends WXAnswerActivity {

    @Override
    protected String appId() {
        return AppConfig.APP_ID_WECAHT_LOGIN;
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
