/*
 * Gson model whose token key deserializes into a TokenDTO. A missing key leaves token null.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class StstokenEntity extends MyBaseModel {

    @SerializedName("token")
    private TokenDTO token;

    public TokenDTO getToken() {
        return token;
    }

    public void setToken(TokenDTO token) {
        this.token = token;
    }

}
