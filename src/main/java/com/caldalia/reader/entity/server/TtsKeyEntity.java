/*
 * Response model that adds one string value, bdk, to MyBaseModel.
 */
package com.caldalia.reader.entity.server;

public class TtsKeyEntity extends MyBaseModel {

    private String bdk;

    public String getBdk() {
        return bdk;
    }

    public void setBdk(String bdk) {
        this.bdk = bdk;
    }
}
