package com.caldalia.reader.entity.event;

/**
 * The path of the folder picked as a save location.
 */
public class SelectFolderEvent {
    private final String path;

    public SelectFolderEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
