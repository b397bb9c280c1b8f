/*
 * Gson model for a response with pin, sec and tok, each mapped by @SerializedName to the JSON key
 * of the same name.
 */
package com.caldalia.reader.entity.server;

import com.google.gson.annotations.SerializedName;

public class AuthEntity extends MyBaseModel {

    @SerializedName("pin")
    private String pin;
    /**
     * A primitive int, so a missing key deserializes to 0 rather than null.
     */
    @SerializedName("sec")
    private int sec;
    @SerializedName("tok")
    private String tok;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public String getTok() {
        return tok;
    }

    public void setTok(String tok) {
        this.tok = tok;
    }
}
