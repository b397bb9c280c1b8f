package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banner group: where it shows ("pay_top", ...), seconds per slide, and its slides.
 */
public class ListDTOX {

    @SerializedName("page_position")
    private String page_position;
    @SerializedName("show_time")
    private int show_time;
    @SerializedName("items")
    private List<ItemsDTO> items;

    public String getPage_position() {
        return page_position;
    }

    public int getShow_time() {
        return show_time;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }
}
