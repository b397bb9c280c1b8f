package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * A share link of a cloud file: its id, password, and creation and expiry times (seconds).
 */
public class ShareCreateDTO extends MyBaseModel {

    @SerializedName("shareUid")
    private String shareUid;
    @SerializedName("secret")
    private String secret;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("expiredAt")
    private long expiredAt;

    public String getShareUid() {
        return shareUid;
    }

    public String getSecret() {
        return secret;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpiredAt() {
        return expiredAt;
    }
}
