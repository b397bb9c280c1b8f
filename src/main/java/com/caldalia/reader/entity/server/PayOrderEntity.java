package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * A created order: its id (for the status query), the Alipay order string, and the WeChat Pay
 * parameters.
 */
public class PayOrderEntity extends MyBaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("ext")
    private ExtDTO ext;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public ExtDTO getExt() {
        return ext;
    }
}
