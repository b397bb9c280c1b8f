/*
 * Reports a conversion task by key and int type, with an optional message.
 */
package com.caldalia.reader.entity.event;

public class TaskConvertEvent {
    public String key;
    public int type;
    public String msg;
    /**
     * msg stays null here.
     */
    public TaskConvertEvent(String key, int type){
        this.key = key;
        this.type = type;
    }
    public TaskConvertEvent(String key, int type, String msg){
        this.key = key;
        this.type = type;
        this.msg = msg;
    }
}
