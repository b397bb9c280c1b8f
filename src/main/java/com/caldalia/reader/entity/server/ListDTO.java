package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded file: download url, file name and size in bytes.
 */
public class ListDTO {

    @SerializedName("url")
    private String url;
    @SerializedName("fn")
    private String fn;
    @SerializedName("size")
    private long size;

    public String getUrl() {
        return url;
    }

    public String getFn() {
        return fn;
    }

    public long getSize() {
        return size;
    }
}
