package com.caldalia.reader.entity.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

/**
 * A file moved to the recently-deleted folder: its original path and name, the path it has there
 * (dpath), and where it lived (localType), so that it can be moved back.
 */
@DatabaseTable(tableName = "recently_deleted_table")
public class RecentlyDeletedTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "path")
    private String path;
    @DatabaseField(columnName = "dpath")
    private String dPath;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "deleted")
    private boolean deleted;
    @DatabaseField(columnName = "localType")
    private int localType;

    /**
     * ORMLite needs the no-argument constructor to build rows it reads back.
     */
    public RecentlyDeletedTable() {
    }

    /**
     * @param path  the original path
     * @param dPath the path in the recently-deleted folder
     */
    public RecentlyDeletedTable(String path, String dPath, boolean deleted, int localType) {
        this.path = path;
        this.dPath = dPath;
        this.name = new File(path).getName();
        this.deleted = deleted;
        this.localType = localType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getdPath() {
        return dPath;
    }

    /**
     * The same as getdPath, for Kotlin callers: they read it as the property dPath.
     */
    public String getDPath() {
        return dPath;
    }

    public String getName() {
        return name;
    }

    public int getLocalType() {
        return localType;
    }
}
