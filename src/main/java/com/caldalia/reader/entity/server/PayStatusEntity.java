/*
 * Gson reads status as an int, so a missing key yields 0, not 4.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Order status; 4 means paid.
 */
public class PayStatusEntity extends MyBaseModel {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
