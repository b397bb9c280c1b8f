package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

/**
 * A cloud copy of a file: its id, name and last update (seconds).
 */
public class FileSyncInfoDTO extends MyBaseModel {

    @SerializedName("fileUid")
    private String fileUid;
    @SerializedName("name")
    private String name;
    @SerializedName("updatedAt")
    private long updatedAt;

    public String getFileUid() {
        return fileUid;
    }

    public String getName() {
        return name;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
