package com.caldalia.reader.entity.pdf;

/**
 * One file or folder found on the device: name, absolute path, whether it is a folder, its size
 * in bytes (0 for a folder) and its last-modified time in milliseconds.
 */
public class PDFFileInfo {
    private String fileName;
    private String filePath;
    private boolean directory;
    private long fileSize;
    private long time;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
