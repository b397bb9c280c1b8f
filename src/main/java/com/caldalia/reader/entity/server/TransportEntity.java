package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Files uploaded from the web page for this device.
 */
public class TransportEntity extends MyBaseModel {

    @SerializedName("list")
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }
}
