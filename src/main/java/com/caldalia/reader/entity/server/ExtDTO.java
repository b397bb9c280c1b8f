/*
 * Gson fills these fields from an order's "ext" object. Only getters exist, so each value is
 * passed on exactly as the server sent it.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay request parameters of an order.
 */
public class ExtDTO {

    @SerializedName("appId")
    private String appId;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("package")
    private String packageX;
    @SerializedName("nonceStr")
    private String nonceStr;
    /**
     * Kept as a String, as received, so no number parsing or conversion happens here.
     */
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
