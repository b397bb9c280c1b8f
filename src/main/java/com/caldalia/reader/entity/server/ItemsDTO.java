/*
 * Gson fills sort, url and href from one banner item's JSON.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * One banner slide: order, image url and link.
 */
public class ItemsDTO {

    /**
     * A missing sort parses as 0, the int default, not null.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("url")
    private String url;
    @SerializedName("href")
    private String href;

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public String getHref() {
        return href;
    }
}
