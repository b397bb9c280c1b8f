/*
 * Gson model of an errors object in which each known key maps to a list of strings. Keys absent
 * from the JSON leave their list null.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorsDTO {
    /**
     * Gson fills these fields by reflection, so parsing does not use the setters.
     */
    @SerializedName("FileExist")
    private List<String> fileExist;
    @SerializedName("shareUid")
    private List<String> shareUid;
    @SerializedName("system")
    private List<String> system;
    /**
     * The keys FileLimit and fileLimit differ only in case. Gson matches keys case-sensitively, so
     * each one lands in its own field.
     */
    @SerializedName("FileLimit")
    private List<String> fileLimit;
    @SerializedName("fileUid")
    private List<String> fileUid;
    /**
     * Holds the lowercase fileLimit key and is exposed as getFileLimit2 and setFileLimit2.
     */
    @SerializedName("fileLimit")
    private List<String> fileLimit2;

    public List<String> getFileExist() {
        return fileExist;
    }

    public void setFileExist(List<String> fileExist) {
        this.fileExist = fileExist;
    }

    public List<String> getShareUid() {
        return shareUid;
    }

    public void setShareUid(List<String> shareUid) {
        this.shareUid = shareUid;
    }

    public List<String> getSystem() {
        return system;
    }

    public void setSystem(List<String> system) {
        this.system = system;
    }

    public List<String> getFileLimit() {
        return fileLimit;
    }

    public void setFileLimit(List<String> fileLimit) {
        this.fileLimit = fileLimit;
    }

    public List<String> getFileUid() {
        return fileUid;
    }

    public void setFileUid(List<String> fileUid) {
        this.fileUid = fileUid;
    }

    public List<String> getFileLimit2() {
        return fileLimit2;
    }

    public void setFileLimit2(List<String> fileLimit2) {
        this.fileLimit2 = fileLimit2;
    }
}
