/*
 * Holds the three credential strings that Gson fills from the keys named in the annotations.
 * Unlike the other server answers it has no base class and no setters, so once parsed the values
 * are only read.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Temporary object-storage credentials of a conversion upload.
 */
public class TokenDTO {

    @SerializedName("accessKeyId")
    private String accessKeyId;
    @SerializedName("accessKeySecret")
    private String accessKeySecret;
    @SerializedName("securityToken")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
