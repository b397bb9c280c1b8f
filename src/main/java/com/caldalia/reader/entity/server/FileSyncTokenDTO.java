/*
 * Gson fills one upload's form values from the server answer. Only getters exist, so each value is
 * passed on unchanged.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Form fields of a cloud-sync upload to object storage.
 */
public class FileSyncTokenDTO extends MyBaseModel {

    @SerializedName("accessid")
    private String accessid;
    @SerializedName("signature")
    private String signature;
    @SerializedName("policy")
    private String policy;
    @SerializedName("key")
    private String key;
    @SerializedName("callback")
    private String callback;
    @SerializedName("host")
    private String host;
    @SerializedName("dir")
    private String dir;
    /**
     * Parsed as a long rather than an int, so values beyond the 32-bit range still fit.
     */
    @SerializedName("expire")
    private long expire;

    public String getAccessid() {
        return accessid;
    }

    public String getSignature() {
        return signature;
    }

    public String getPolicy() {
        return policy;
    }

    public String getKey() {
        return key;
    }

    public String getCallback() {
        return callback;
    }

    public String getHost() {
        return host;
    }

    public String getDir() {
        return dir;
    }

    public long getExpire() {
        return expire;
    }
}
