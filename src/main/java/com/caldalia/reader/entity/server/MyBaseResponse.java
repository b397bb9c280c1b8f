package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope {code, success, data}; only code and data are read. Code 2000 (or 0) is
 * success; any other code is a refusal and then data is usually absent.
 */
public class MyBaseResponse<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
