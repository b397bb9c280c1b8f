/*
 * Wraps one BaseResp object, passed to the constructor, in a public field.
 */
package com.caldalia.reader.entity.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayWxResultEvent {
    public BaseResp resp;
    public PayWxResultEvent(BaseResp resp){
        this.resp = resp;
    }
}
