/*
 * Room database singleton holding one DAO for file sync records. getInstance builds it lazily,
 * once, under a class-level lock, with the file name caldalia2_db.db. It allows queries on the
 * main thread, so DAO calls there can block the UI.
 */
package com.caldalia.reader.helper;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.caldalia.reader.data.dao.FileSyncDao;

public abstract class RoomHelper extends RoomDatabase {
    public static final int databaseVersion = 1;
    public static final String DATABASE2_NAME = "caldalia2_db.db";
    private static RoomHelper instance;


    public static synchronized RoomHelper getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, RoomHelper.class, DATABASE2_NAME).allowMainThreadQueries().build();
        }
        return instance;
    }


    public abstract FileSyncDao getFileSyncDao();
}
