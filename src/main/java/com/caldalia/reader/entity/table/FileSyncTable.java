/*
 * Room entity whose private fields each become a column of the same name, read and written through
 * the getter and setter pairs Room needs for private fields. Room builds loaded rows with the
 * empty constructor. The two @Ignore constructors, which Room skips, let app code start a row with
 * only the cloud id and owner, or also with the local path and synced time.
 */
package com.caldalia.reader.entity.table;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room row linking a local file to its cloud copy for one account (ownerId = the session token):
 * the cloud fileUid, the last synced server time (updateTime, seconds) and the newer cloud and
 * local times found by the last check (updateTime2, modificationTime2). Schema as in
 * RoomHelper_Impl.
 */
@Entity(tableName = "file_sync_table")
public class FileSyncTable {

    /**
     * With autoGenerate, an id of 0 counts as unset and Room assigns a new one on insert, so leave
     * it 0 for new rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String fileUid;
    private String ownerId;
    private String localPath;
    private String downloadPath;
    private String downloadUrl;
    private long updateTime;
    private long updateTime2;
    private long modificationTime2;
    /**
     * No constructor sets the five reserved columns; they stay null until their setters are
     * called.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    public FileSyncTable() {
    }

    /**
     * Leaves localPath, downloadPath, downloadUrl and every time field unset (null or 0).
     */
    @Ignore
    public FileSyncTable(String fileUid, String ownerId) {
        this.fileUid = fileUid;
        this.ownerId = ownerId;
    }

    @Ignore
    public FileSyncTable(String fileUid, String ownerId, String localPath, long updateTime) {
        // Chains to the two-argument constructor so fileUid and ownerId are assigned in one place.
        this(fileUid, ownerId);
        this.localPath = localPath;
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Room calls this when loading; app code can also set an existing id so an update targets that
     * row by primary key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getFileUid() {
        return fileUid;
    }

    public void setFileUid(String fileUid) {
        this.fileUid = fileUid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime2() {
        return updateTime2;
    }

    public void setUpdateTime2(long updateTime2) {
        this.updateTime2 = updateTime2;
    }

    public long getModificationTime2() {
        return modificationTime2;
    }

    public void setModificationTime2(long modificationTime2) {
        this.modificationTime2 = modificationTime2;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
