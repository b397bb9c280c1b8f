/*
 * Maps one row of convert_table through ORMLite, with each annotated field as a column. A row is
 * built either by ORMLite through the empty constructor or by the app through the full one. After
 * that, setters change only the paths, status, err, calcTime, downloadUrl and reserved1. The key,
 * format, lang, owner, creationTime, type and level keep whatever the constructor wrote.
 */
package com.caldalia.reader.entity.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A conversion task (compression, format conversion, ...): the source file, the server task key
 * and state, and where the result went. Times are epoch milliseconds.
 */
@DatabaseTable(tableName = "convert_table")
public class ConvertTable {

    /**
     * generatedId makes the database assign the id on insert; with no setter, the full constructor
     * is the only way app code can give it a value.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "localfilepath")
    private String localFilePath;
    @DatabaseField(columnName = "downFilePath")
    private String downFilePath;
    @DatabaseField(columnName = "key")
    private String key;
    @DatabaseField(columnName = "toFormat")
    private String toFormat;
    @DatabaseField(columnName = "status")
    private int status;
    @DatabaseField(columnName = "err")
    private String err;
    @DatabaseField(columnName = "lang")
    private int lang;
    @DatabaseField(columnName = "owner")
    private String owner;
    @DatabaseField(columnName = "creationTime")
    private long creationTime;
    @DatabaseField(columnName = "calcTime")
    private long calcTime;
    @DatabaseField(columnName = "downloadUrl")
    private String downloadUrl;
    @DatabaseField(columnName = "type")
    private String type;
    @DatabaseField(columnName = "level")
    private int level;
    /**
     * Neither constructor sets reserved1, so it stays null until setReserved1 is called.
     */
    @DatabaseField(columnName = "reserved1")
    private String reserved1;

    /**
     * ORMLite needs the no-argument constructor to build rows it reads back.
     */
    public ConvertTable() {
    }

    /**
     * An id of 0 makes a new row; the id of an existing row updates it.
     */
    public ConvertTable(int id, String localFilePath, String downFilePath, String key,
                        String toFormat, int status, String err, int lang, String owner,
                        long creationTime, long calcTime, String downloadUrl, String type,
                        int level) {
        // Every column but reserved1 is copied as given; neither creationTime nor calcTime is
        // stamped here, so the caller must pass real times.
        this.id = id;
        this.localFilePath = localFilePath;
        this.downFilePath = downFilePath;
        this.key = key;
        this.toFormat = toFormat;
        this.status = status;
        this.err = err;
        this.lang = lang;
        this.owner = owner;
        this.creationTime = creationTime;
        this.calcTime = calcTime;
        this.downloadUrl = downloadUrl;
        this.type = type;
        this.level = level;
    }

    /**
     * On an object built with id 0 this stays 0 until ORMLite writes the generated id back on
     * insert.
     */
    public int getId() {
        return id;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getDownFilePath() {
        return downFilePath;
    }

    public void setDownFilePath(String downFilePath) {
        this.downFilePath = downFilePath;
    }

    public String getKey() {
        return key;
    }

    public String getToFormat() {
        return toFormat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public int getLang() {
        return lang;
    }

    public String getOwner() {
        return owner;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getCalcTime() {
        return calcTime;
    }

    public void setCalcTime(long calcTime) {
        this.calcTime = calcTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
}
