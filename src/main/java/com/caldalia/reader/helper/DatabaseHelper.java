/*
 * Opens caldalia_db.db at version 1 through one shared helper per process. onCreate makes each
 * ORMLite table listed in TABLES, and onUpgrade does nothing.
 */
package com.caldalia.reader.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.entity.table.FavoriteTable;
import com.caldalia.reader.entity.table.RecentlyDeletedTable;
import com.caldalia.reader.entity.table.RecentlyReadTable;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite database of the recently read, recently deleted, favorite and conversion-task tables;
 * WorkTableHelper gets its DAOs through getDao.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final int databaseVersion = 1;
    public static final String DATABASE_NAME = "caldalia_db.db";

    /**
     * A table added here is created only when the database file is first made, since onCreate runs
     * just then and onUpgrade is empty. An existing install also needs a version bump and a
     * migration.
     */
    private static final Class<?>[] TABLES = {
            RecentlyReadTable.class, RecentlyDeletedTable.class, ConvertTable.class, FavoriteTable.class
    };

    private static DatabaseHelper instance;

    /**
     * Lazily built singleton on the application context.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton never holds an Activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a failure is rethrown unchecked and opening
            // the database fails instead of going on without tables.
            throw new IllegalStateException("Cannot create the tables", e);
        }
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
    }
}
