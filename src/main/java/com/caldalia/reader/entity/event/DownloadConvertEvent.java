/*
 * Reports a conversion download by int id, key and status, with an optional result path.
 */
package com.caldalia.reader.entity.event;

public class DownloadConvertEvent {
    public int id;
    public String key;
    public int status;//下载状态
    public String path;
    /**
     * Without a path argument, path stays null.
     */
    public DownloadConvertEvent(int id, String key, int status){
        this.id = id;
        this.key = key;
        this.status = status;
    }

    public DownloadConvertEvent(int id, String key, int status, String path){
        this.id = id;
        this.key = key;
        this.status = status;
        this.path = path;
    }
}
