package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an HTTP 400 answer of the cloud-sync calls.
 */
public class FileSyncTokenEntity {

    @SerializedName("errors")
    private ErrorsDTO errors;

    public ErrorsDTO getErrors() {
        return errors;
    }
}
