package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the first two password-reset steps: the account and the tokens the next step sends.
 */
public class ForgotPwdOneEntity extends MyBaseModel {

    @SerializedName("username")
    private String username;
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("xd_token")
    private String xd_token;

    public String getUsername() {
        return username;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getXd_token() {
        return xd_token;
    }
}
