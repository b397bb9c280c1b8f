/*
 * Collects the device identifiers imei, anid, mac and oaid as strings. Each setter ignores null or
 * empty input, so once a field is set it keeps that value rather than being cleared.
 */
package com.caldalia.reader.entity.server;

import android.text.TextUtils;

public class DeviceInfoEntity {

    private String imei;
    private String anid;
    private String mac;
    private String oaid;


    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        // TextUtils.isEmpty is true for both null and "". For example, setOaid("") after
        // setOaid("x") leaves "x".
        if (TextUtils.isEmpty(oaid)) return;
        this.oaid = oaid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        if (TextUtils.isEmpty(imei)) return;
        this.imei = imei;
    }

    public String getAnid() {
        return anid;
    }

    public void setAnid(String anid) {
        if (TextUtils.isEmpty(anid)) return;
        this.anid = anid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        if (TextUtils.isEmpty(mac)) return;
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Prints all four fields. A field that was never set appears as the text null.
        return "DeviceInfoEntity{" +
                "imei='" + imei + '\'' +
                ", anid='" + anid + '\'' +
                ", mac='" + mac + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
