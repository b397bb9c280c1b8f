package com.caldalia.reader.entity.webserver;

/**
 * The JSON answer of the Wi-Fi transfer server: code 0 with data on success, or an error code
 * with msg.
 */
public class WebResponseData {
    public int code;
    public String msg;
    public String data;

    public WebResponseData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public WebResponseData(String data) {
        this.code = 0;
        this.data = data;
    }
}
