/*
 * Carries a FileItemData with two int values, mode and click, all set by the single constructor.
 */
package com.caldalia.reader.entity.event;

import com.caldalia.reader.entity.server.FileItemData;

public class CloseMoveEvent {
    public int mode;
    public FileItemData fileItemData;
    public int click;
    public CloseMoveEvent(FileItemData fileItemData, int mode, int click){
        this.fileItemData = fileItemData;
        this.mode = mode;
        this.click = click;
    }
}
