package com.caldalia.reader.entity.event;

/**
 * The path of the file picked in a picker screen. Every screen waiting for a pick receives it,
 * so receivers check GlobalData.srcPath to take only their own.
 */
public class SelectPdfEvent {
    private final String path;

    public SelectPdfEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
