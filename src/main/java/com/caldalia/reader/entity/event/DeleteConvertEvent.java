/*
 * Holds one public key string, set by its only constructor.
 */
package com.caldalia.reader.entity.event;

public class DeleteConvertEvent {
    public String key;
    public DeleteConvertEvent(String key){
        this.key = key;
    }
}
