package com.caldalia.reader.entity.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A recently opened file: its path, where it lives (localType), and in reserved1 the time it was
 * last opened (epoch milliseconds as text).
 */
@DatabaseTable(tableName = "recently_read_table")
public class RecentlyReadTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "path")
    private String path;
    @DatabaseField(columnName = "localType")
    private int localType;
    @DatabaseField(columnName = "reserved1")
    private String reserved1;

    /**
     * ORMLite needs the no-argument constructor to build rows it reads back.
     */
    public RecentlyReadTable() {
    }

    public RecentlyReadTable(String path, int localType) {
        this.path = path;
        this.localType = localType;
        this.reserved1 = String.valueOf(System.currentTimeMillis());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLocalType() {
        return localType;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
}
