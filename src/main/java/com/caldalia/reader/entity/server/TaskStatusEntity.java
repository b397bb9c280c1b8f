package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * State of a conversion task: status code, error text, and the result's download url.
 */
public class TaskStatusEntity extends MyBaseModel {

    @SerializedName("status")
    private int status;
    @SerializedName("err")
    private String err;
    @SerializedName("url")
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErr() {
        return err;
    }

    public String getUrl() {
        return url;
    }
}
