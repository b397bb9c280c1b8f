package com.caldalia.reader.wxapi;

import com.caldalia.reader.config.AppConfig;
import com.caldalia.reader.entity.event.PayWxResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Where the WeChat app answers a WeChat Pay request: hands the answer on to the pay screens as a
 * PayWxResultEvent; they then ask the server for the order's status.
 */
public class WXPayEntryActivity extends WXAnswerActivity {

    @Override
    protected String appId() {
        return AppConfig.APP_ID_WECAHT;
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getDefault().post(new PayWxResultEvent(resp));
        }
    }
}
