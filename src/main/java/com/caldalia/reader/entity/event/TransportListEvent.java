/*
 * Pairs a url, taken from the indexUrl argument, with an int status.
 */
package com.caldalia.reader.entity.event;

public class TransportListEvent {
    public String url;
    public int status;
    public TransportListEvent(String indexUrl, int status){
        this.url = indexUrl;
        this.status = status;
    }
}
