/*
 * Gson maps the answer's "list" array into ListDTOX groups, and getList returns null if the key is
 * absent.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banner groups, one per page position.
 */
public class BannerEntity extends MyBaseModel {

    @SerializedName("list")
    private List<ListDTOX> list;

    public List<ListDTOX> getList() {
        return list;
    }
}
