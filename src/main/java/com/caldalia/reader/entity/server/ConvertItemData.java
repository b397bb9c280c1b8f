/*
 * Links a ConvertTable record to either a DownloadConvertData or a FileItemData, depending on the
 * constructor. It also holds an item type, a conversion type, a time value and an optional
 * progress view.
 */
package com.caldalia.reader.entity.server;

import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.ui.widget.progressbar.CircularProgressView;

public class ConvertItemData {
    public int type;
    public int convertType;
    public long time;
    public DownloadConvertData convertData;
    public ConvertTable table;
    /**
     * Volatile, so a progress view assigned on one thread is visible to other threads that read
     * it.
     */
    public volatile CircularProgressView progressView;
    public FileItemData fileItemData;

    /**
     * Leaves fileItemData null.
     */
    public ConvertItemData(int type, int convertType, ConvertTable table, DownloadConvertData download, long time) {
        this.type = type;
        this.table = table;
        this.convertData = download;
        this.convertType = convertType;
        this.time = time;
    }

    /**
     * Leaves convertData null. Neither constructor sets progressView, so it starts null.
     */
    public ConvertItemData(int type, int convertType, ConvertTable table, FileItemData fid, long time) {
        this.type = type;
        this.table = table;
        this.fileItemData = fid;
        this.convertType = convertType;
        this.time = time;
    }
}
