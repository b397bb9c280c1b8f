/*
 * Mutable holder of reading settings (luminance, themeBg, pageTurning, autoReading, lockZoom,
 * keepRouse and readSpeed), each read and written through plain getters and setters.
 */
package com.caldalia.reader.entity.pdf;

public class PdfDeclaimDatas {

    /**
     * Starts at -1, as do themeBg and readSpeed. Code that reads them must handle -1 before using
     * the value.
     */
    private int luminance = -1;
    private int themeBg = -1;
    /**
     * Starts at 1. The three boolean settings below start false.
     */
    private int pageTurning = 1;
    private boolean autoReading = false;
    private boolean lockZoom = false;
    private boolean keepRouse = false;
    private int readSpeed = -1;

    public int getLuminance() {
        return luminance;
    }

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    public int getThemeBg() {
        return themeBg;
    }

    public void setThemeBg(int themeBg) {
        this.themeBg = themeBg;
    }

    public int getPageTurning() {
        return pageTurning;
    }

    public void setPageTurning(int pageTurning) {
        this.pageTurning = pageTurning;
    }

    public boolean isAutoReading() {
        return autoReading;
    }

    public void setAutoReading(boolean autoReading) {
        this.autoReading = autoReading;
    }

    public boolean isLockZoom() {
        return lockZoom;
    }

    public void setLockZoom(boolean lockZoom) {
        this.lockZoom = lockZoom;
    }

    public boolean isKeepRouse() {
        return keepRouse;
    }

    public void setKeepRouse(boolean keepRouse) {
        this.keepRouse = keepRouse;
    }

    public int getReadSpeed() {
        return readSpeed;
    }

    public void setReadSpeed(int readSpeed) {
        this.readSpeed = readSpeed;
    }
}
