/*
 * Declares the Room operations on file_sync_table: batch and single inserts that abort on a
 * conflict, and delete and whole-row update of an existing row. It also offers a full-table read
 * and three lookups that each take an ownerId alongside a localPath, a parent path or a fileUid.
 */
package com.caldalia.reader.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.caldalia.reader.entity.table.FileSyncTable;

import java.util.List;

@Dao
public interface FileSyncDao {
    /**
     * ABORT makes a constraint conflict throw; all the varargs rows are written in the same call.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(FileSyncTable... fileSyncTable);

    @Insert
    void insert(FileSyncTable fileSyncTable);

    @Delete
    void delete(FileSyncTable fileSyncTable);

    /**
     * REPLACE applies to the UPDATE statement: a row the new values collide with is removed rather
     * than the update failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(FileSyncTable fileSyncTable);

    @Query("select * from file_sync_table")
    List<FileSyncTable> getAll();

    /**
     * Returns null when no row matches; with several matches only one row comes back.
     */
    @Query("SELECT * FROM file_sync_table WHERE localPath = :localPath and ownerId = :ownerId")
    FileSyncTable getTableByLocal(String localPath, String ownerId);

    /**
     * Rows whose localPath is localParentPath or lies under it as a folder. The implementation's
     * query explains this.
     */
    @Query("SELECT * FROM file_sync_table WHERE localPath like :localParentPath || '%' and ownerId = :ownerId")
    List<FileSyncTable> getTableLikeLocal(String localParentPath, String ownerId);

    /**
     * Same single-row contract as getTableByLocal, keyed on fileUid.
     */
    @Query("SELECT * FROM file_sync_table WHERE fileUid = :fileUid and ownerId = :ownerId")
    FileSyncTable getTableByFileUid(String fileUid, String ownerId);
}
