package com.caldalia.reader.manager.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

/**
 * Hands an order prepared by the server to the WeChat app. WeChat reports back to the app's
 * WeChat callback screen; whether the order is paid is only ever read from the server.
 */
public class WechatPayManager {
    private final Context context;
    private final IWXAPI api;

    public WechatPayManager(Context context, String appId) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        this.api.registerApp(appId);
    }

    /**
     * Sends the pay request; false when WeChat is not installed or refuses it.
     */
    public boolean toPay(String appId, String partnerId, String prepayId, String packageValue,
                         String nonceStr, String timeStamp, String sign) {
        if (!api.isWXAppInstalled()) {
            Toasty.warning(context, "您还未安装微信应用!").show();
            return false;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return api.sendReq(req);
    }
}
