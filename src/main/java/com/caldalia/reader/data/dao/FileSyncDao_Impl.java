/*
 * Implements the file_sync_table DAO on a RoomDatabase. The constructor prepares one insert, one
 * delete and one update adapter, and each write method runs its adapter inside a transaction that
 * commits only if the adapter returns without throwing. Each read method acquires a pooled query,
 * binds its arguments by position with Java null bound as SQL NULL, and resolves every column
 * index by name. It then copies each cursor row into a new FileSyncTable through its setters.
 * getTableLikeLocal also filters the SQL matches again in Java, and every read closes its cursor
 * and releases its query in a finally block.
 */
package com.caldalia.reader.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldalia.reader.entity.table.FileSyncTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instance state is the database handle and three adapters, all fixed at construction; the read
 * queries are built per call and are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileSyncDao_Impl implements FileSyncDao {
  // Database that every read queries and whose transactions the write methods open and close.
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so both use the same INSERT OR ABORT statement and the same
  // column binding.
  private final EntityInsertionAdapter<FileSyncTable> __insertionAdapterOfFileSyncTable;

  // Keyed on id alone; used by delete.
  private final EntityDeletionOrUpdateAdapter<FileSyncTable> __deletionAdapterOfFileSyncTable;

  // Rewrites every column of the row whose id equals the entity's id; used by update.
  private final EntityDeletionOrUpdateAdapter<FileSyncTable> __updateAdapterOfFileSyncTable;

  // Only defines the three adapters here; their SQL runs when a DAO method calls them.
  public FileSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and fills that SQL's
    // placeholders from one entity through bind.
    this.__insertionAdapterOfFileSyncTable = new EntityInsertionAdapter<FileSyncTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding id 0 is not written
        // with a literal 0 key. A nonzero id is inserted as given. OR ABORT makes any constraint
        // violation throw and undo this statement.
        return "INSERT OR ABORT INTO `file_sync_table` (`id`,`fileUid`,`ownerId`,`localPath`,`downloadPath`,`downloadUrl`,`updateTime`,`updateTime2`,`modificationTime2`,`reserved1`,`reserved2`,`reserved3`,`reserved4`,`reserved5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileSyncTable value) {
        // Bind indexes 1 to 14 follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both places.
        stmt.bindLong(1, value.getId());
        // Each String field goes through a null branch because bindString does not accept null; a
        // null field is stored as SQL NULL.
        if (value.getFileUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUid());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalPath());
        }
        if (value.getDownloadPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadPath());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadUrl());
        }
        // The three time fields are primitive longs, so they are bound directly with no null
        // branch.
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindLong(8, value.getUpdateTime2());
        stmt.bindLong(9, value.getModificationTime2());
        if (value.getReserved1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReserved1());
        }
        if (value.getReserved2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReserved2());
        }
        if (value.getReserved3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReserved3());
        }
        if (value.getReserved4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReserved4());
        }
        if (value.getReserved5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReserved5());
        }
      }
    };
    this.__deletionAdapterOfFileSyncTable = new EntityDeletionOrUpdateAdapter<FileSyncTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row; the entity's other fields are not compared, so a stale copy
        // with the right id still deletes the row.
        return "DELETE FROM `file_sync_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileSyncTable value) {
        // One placeholder, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFileSyncTable = new EntityDeletionOrUpdateAdapter<FileSyncTable>(__db) {
      @Override
      public String createQuery() {
        // id is also in the SET list, bound from the same getter as the WHERE clause, so the key
        // stays unchanged. If no row has this id, nothing is changed and nothing is inserted.
        return "UPDATE OR REPLACE `file_sync_table` SET `id` = ?,`fileUid` = ?,`ownerId` = ?,`localPath` = ?,`downloadPath` = ?,`downloadUrl` = ?,`updateTime` = ?,`updateTime2` = ?,`modificationTime2` = ?,`reserved1` = ?,`reserved2` = ?,`reserved3` = ?,`reserved4` = ?,`reserved5` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileSyncTable value) {
        // Indexes 1 to 14 mirror the SET list in createQuery, and index 15 feeds the WHERE id.
        stmt.bindLong(1, value.getId());
        if (value.getFileUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUid());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalPath());
        }
        if (value.getDownloadPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadPath());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadUrl());
        }
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindLong(8, value.getUpdateTime2());
        stmt.bindLong(9, value.getModificationTime2());
        if (value.getReserved1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReserved1());
        }
        if (value.getReserved2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReserved2());
        }
        if (value.getReserved3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReserved3());
        }
        if (value.getReserved4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReserved4());
        }
        if (value.getReserved5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReserved5());
        }
        // Example: an entity with id 7 binds 7 at index 1 and again at index 15, so row 7 is
        // rewritten in place with the entity's current field values.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  // All rows go in one transaction. If the third of five rows hits a conflict, insert throws
  // before setTransactionSuccessful, and endTransaction then rolls back the first two as well, so
  // the call stores all rows or none.
  @Override
  public void insertAll(final FileSyncTable... fileSyncTable) {
    // Room check that fails fast when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileSyncTable.insert(fileSyncTable);
      // Reached only when every row was inserted; marks the transaction to be committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing if marked and rolling back otherwise; the
      // exception from a failed insert still reaches the caller.
      __db.endTransaction();
    }
  }

  // One row in its own transaction, with the same abort-on-conflict statement as insertAll.
  @Override
  public void insert(final FileSyncTable fileSyncTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileSyncTable.insert(fileSyncTable);
      // Skipped when insert throws, so the finally block rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of deleted rows, which is dropped here, so deleting an entity whose
  // id has no row succeeds silently.
  @Override
  public void delete(final FileSyncTable fileSyncTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE keyed on the entity's id inside the open transaction.
      __deletionAdapterOfFileSyncTable.handle(fileSyncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // As in delete, the affected-row count is discarded, so updating an id that has no row is a
  // silent no-op and never becomes an insert.
  @Override
  public void update(final FileSyncTable fileSyncTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A uniqueness conflict caused by the new values removes the other row, as set by OR
      // REPLACE, instead of throwing.
      __updateAdapterOfFileSyncTable.handle(fileSyncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row of every owner in the order the cursor yields them, with no sorting; an empty
  // table gives an empty list rather than null.
  @Override
  public List<FileSyncTable> getAll() {
    final String _sql = "select * from file_sync_table";
    // acquire takes a statement from Room's pool with 0 arguments; it must be released afterwards,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // From here on the cursor is closed in finally, even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and reused for every row; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUpdateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime2");
      final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime2");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved5");
      // getCount presizes the list to the number of rows the query returned.
      final List<FileSyncTable> _result = new ArrayList<FileSyncTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileSyncTable _item;
        _item = new FileSyncTable();
        // id and the three time columns are read as longs with no isNull check, unlike the String
        // columns.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // Each String column maps SQL NULL to Java null rather than calling getString on a null
        // value.
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        _item.setFileUid(_tmpFileUid);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        _item.setDownloadPath(_tmpDownloadPath);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpUpdateTime2;
        _tmpUpdateTime2 = _cursor.getLong(_cursorIndexOfUpdateTime2);
        _item.setUpdateTime2(_tmpUpdateTime2);
        final long _tmpModificationTime2;
        _tmpModificationTime2 = _cursor.getLong(_cursorIndexOfModificationTime);
        _item.setModificationTime2(_tmpModificationTime2);
        final String _tmpReserved1;
        if (_cursor.isNull(_cursorIndexOfReserved1)) {
          _tmpReserved1 = null;
        } else {
          _tmpReserved1 = _cursor.getString(_cursorIndexOfReserved1);
        }
        _item.setReserved1(_tmpReserved1);
        final String _tmpReserved2;
        if (_cursor.isNull(_cursorIndexOfReserved2)) {
          _tmpReserved2 = null;
        } else {
          _tmpReserved2 = _cursor.getString(_cursorIndexOfReserved2);
        }
        _item.setReserved2(_tmpReserved2);
        final String _tmpReserved3;
        if (_cursor.isNull(_cursorIndexOfReserved3)) {
          _tmpReserved3 = null;
        } else {
          _tmpReserved3 = _cursor.getString(_cursorIndexOfReserved3);
        }
        _item.setReserved3(_tmpReserved3);
        final String _tmpReserved4;
        if (_cursor.isNull(_cursorIndexOfReserved4)) {
          _tmpReserved4 = null;
        } else {
          _tmpReserved4 = _cursor.getString(_cursorIndexOfReserved4);
        }
        _item.setReserved4(_tmpReserved4);
        final String _tmpReserved5;
        if (_cursor.isNull(_cursorIndexOfReserved5)) {
          _tmpReserved5 = null;
        } else {
          _tmpReserved5 = _cursor.getString(_cursorIndexOfReserved5);
        }
        _item.setReserved5(_tmpReserved5);
        // Every row becomes its own new FileSyncTable, so the list holds independent objects.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; after release the
      // statement must not be reused.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row or null. With no ORDER BY, if several rows share localPath and ownerId, SQLite
  // decides which comes first and the rest are ignored.
  @Override
  public FileSyncTable getTableByLocal(final String localPath, final String ownerId) {
    final String _sql = "SELECT * FROM file_sync_table WHERE localPath = ? and ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument 1 is localPath and argument 2 is ownerId, matching the order of the placeholders in
    // _sql.
    int _argIndex = 1;
    // A null localPath is bound as NULL; since = NULL is never true in SQL, the lookup then
    // returns null rather than throwing.
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs here, after both arguments are bound and the suspending-transaction check has
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved even when no row matched, so a table missing a column throws whatever
      // the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUpdateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime2");
      final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime2");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved5");
      final FileSyncTable _result;
      // Only the first row is mapped; moveToFirst is false on an empty result, which leads to the
      // null return below.
      if(_cursor.moveToFirst()) {
        _result = new FileSyncTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        _result.setFileUid(_tmpFileUid);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        _result.setDownloadPath(_tmpDownloadPath);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _result.setDownloadUrl(_tmpDownloadUrl);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpUpdateTime2;
        _tmpUpdateTime2 = _cursor.getLong(_cursorIndexOfUpdateTime2);
        _result.setUpdateTime2(_tmpUpdateTime2);
        final long _tmpModificationTime2;
        _tmpModificationTime2 = _cursor.getLong(_cursorIndexOfModificationTime);
        _result.setModificationTime2(_tmpModificationTime2);
        final String _tmpReserved1;
        if (_cursor.isNull(_cursorIndexOfReserved1)) {
          _tmpReserved1 = null;
        } else {
          _tmpReserved1 = _cursor.getString(_cursorIndexOfReserved1);
        }
        _result.setReserved1(_tmpReserved1);
        final String _tmpReserved2;
        if (_cursor.isNull(_cursorIndexOfReserved2)) {
          _tmpReserved2 = null;
        } else {
          _tmpReserved2 = _cursor.getString(_cursorIndexOfReserved2);
        }
        _result.setReserved2(_tmpReserved2);
        final String _tmpReserved3;
        if (_cursor.isNull(_cursorIndexOfReserved3)) {
          _tmpReserved3 = null;
        } else {
          _tmpReserved3 = _cursor.getString(_cursorIndexOfReserved3);
        }
        _result.setReserved3(_tmpReserved3);
        final String _tmpReserved4;
        if (_cursor.isNull(_cursorIndexOfReserved4)) {
          _tmpReserved4 = null;
        } else {
          _tmpReserved4 = _cursor.getString(_cursorIndexOfReserved4);
        }
        _result.setReserved4(_tmpReserved4);
        final String _tmpReserved5;
        if (_cursor.isNull(_cursorIndexOfReserved5)) {
          _tmpReserved5 = null;
        } else {
          _tmpReserved5 = _cursor.getString(_cursorIndexOfReserved5);
        }
        _result.setReserved5(_tmpReserved5);
      } else {
        // Callers get null, not an exception, for a missing row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileSyncTable> getTableLikeLocal(final String localParentPath, final String ownerId) {
    // The bound string becomes a LIKE pattern with '%' appended, so any '%' or '_' inside
    // localParentPath acts as a wildcard, and ASCII letters match regardless of case. The rows
    // are filtered below, so only localParentPath itself and paths under it are returned: a
    // parent of "/a/b" does not match "/a/bc". A null localParentPath makes the whole pattern
    // NULL, so no row is returned.
    final String _sql = "SELECT * FROM file_sync_table WHERE localPath like ? || '%' and ownerId = ?";
    // Two arguments: the parent path, to which the SQL appends '%', and the ownerId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (localParentPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localParentPath);
    }
    // ownerId still needs an exact match, so rows of other owners under the same path are never
    // returned.
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUpdateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime2");
      final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime2");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved5");
      // The capacity is the SQL match count, which can exceed the final size because the check
      // below drops some rows.
      final List<FileSyncTable> _result = new ArrayList<FileSyncTable>(_cursor.getCount());
      // Every SQL match is fully mapped before the path check, so rejected rows still cost a
      // FileSyncTable allocation.
      while (_cursor.moveToNext()) {
        final FileSyncTable _item;
        _item = new FileSyncTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        _item.setFileUid(_tmpFileUid);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        _item.setDownloadPath(_tmpDownloadPath);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpUpdateTime2;
        _tmpUpdateTime2 = _cursor.getLong(_cursorIndexOfUpdateTime2);
        _item.setUpdateTime2(_tmpUpdateTime2);
        final long _tmpModificationTime2;
        _tmpModificationTime2 = _cursor.getLong(_cursorIndexOfModificationTime);
        _item.setModificationTime2(_tmpModificationTime2);
        final String _tmpReserved1;
        if (_cursor.isNull(_cursorIndexOfReserved1)) {
          _tmpReserved1 = null;
        } else {
          _tmpReserved1 = _cursor.getString(_cursorIndexOfReserved1);
        }
        _item.setReserved1(_tmpReserved1);
        final String _tmpReserved2;
        if (_cursor.isNull(_cursorIndexOfReserved2)) {
          _tmpReserved2 = null;
        } else {
          _tmpReserved2 = _cursor.getString(_cursorIndexOfReserved2);
        }
        _item.setReserved2(_tmpReserved2);
        final String _tmpReserved3;
        if (_cursor.isNull(_cursorIndexOfReserved3)) {
          _tmpReserved3 = null;
        } else {
          _tmpReserved3 = _cursor.getString(_cursorIndexOfReserved3);
        }
        _item.setReserved3(_tmpReserved3);
        final String _tmpReserved4;
        if (_cursor.isNull(_cursorIndexOfReserved4)) {
          _tmpReserved4 = null;
        } else {
          _tmpReserved4 = _cursor.getString(_cursorIndexOfReserved4);
        }
        _item.setReserved4(_tmpReserved4);
        final String _tmpReserved5;
        if (_cursor.isNull(_cursorIndexOfReserved5)) {
          _tmpReserved5 = null;
        } else {
          _tmpReserved5 = _cursor.getString(_cursorIndexOfReserved5);
        }
        _item.setReserved5(_tmpReserved5);
        // This check is case-sensitive and literal, so it drops rows that LIKE matched only
        // through case folding or through a '%' or '_' in localParentPath. With parent "/docs":
        // "/docs" and "/docs/x.pdf" pass, while "/Docs/x.pdf" fails. A parent ending in '/'
        // demands a double slash, so "/docs/" keeps only a row equal to "/docs/". Neither value
        // can be null here, because a NULL pattern or column matches no row in SQL.
        if (!localParentPath.equals(_tmpLocalPath) && !_tmpLocalPath.startsWith(localParentPath + "/")) {
          continue;
        }
        _result.add(_item);
      }
      // May be empty, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same single-row contract as getTableByLocal, keyed on fileUid: it returns null when no row
  // matches or when either argument is null, otherwise the first matching row in SQLite's order.
  @Override
  public FileSyncTable getTableByFileUid(final String fileUid, final String ownerId) {
    final String _sql = "SELECT * FROM file_sync_table WHERE fileUid = ? and ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // fileUid binds to placeholder 1 and ownerId to placeholder 2.
    int _argIndex = 1;
    if (fileUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileUid);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUpdateTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime2");
      final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime2");
      final int _cursorIndexOfReserved1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved1");
      final int _cursorIndexOfReserved2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved2");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved3");
      final int _cursorIndexOfReserved4 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved4");
      final int _cursorIndexOfReserved5 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserved5");
      final FileSyncTable _result;
      // The mapping below repeats the other read methods field for field; a column change must be
      // made in every mapping block of this class and in both adapters.
      if(_cursor.moveToFirst()) {
        _result = new FileSyncTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        _result.setFileUid(_tmpFileUid);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        _result.setDownloadPath(_tmpDownloadPath);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _result.setDownloadUrl(_tmpDownloadUrl);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpUpdateTime2;
        _tmpUpdateTime2 = _cursor.getLong(_cursorIndexOfUpdateTime2);
        _result.setUpdateTime2(_tmpUpdateTime2);
        final long _tmpModificationTime2;
        _tmpModificationTime2 = _cursor.getLong(_cursorIndexOfModificationTime);
        _result.setModificationTime2(_tmpModificationTime2);
        final String _tmpReserved1;
        if (_cursor.isNull(_cursorIndexOfReserved1)) {
          _tmpReserved1 = null;
        } else {
          _tmpReserved1 = _cursor.getString(_cursorIndexOfReserved1);
        }
        _result.setReserved1(_tmpReserved1);
        final String _tmpReserved2;
        if (_cursor.isNull(_cursorIndexOfReserved2)) {
          _tmpReserved2 = null;
        } else {
          _tmpReserved2 = _cursor.getString(_cursorIndexOfReserved2);
        }
        _result.setReserved2(_tmpReserved2);
        final String _tmpReserved3;
        if (_cursor.isNull(_cursorIndexOfReserved3)) {
          _tmpReserved3 = null;
        } else {
          _tmpReserved3 = _cursor.getString(_cursorIndexOfReserved3);
        }
        _result.setReserved3(_tmpReserved3);
        final String _tmpReserved4;
        if (_cursor.isNull(_cursorIndexOfReserved4)) {
          _tmpReserved4 = null;
        } else {
          _tmpReserved4 = _cursor.getString(_cursorIndexOfReserved4);
        }
        _result.setReserved4(_tmpReserved4);
        final String _tmpReserved5;
        if (_cursor.isNull(_cursorIndexOfReserved5)) {
          _tmpReserved5 = null;
        } else {
          _tmpReserved5 = _cursor.getString(_cursorIndexOfReserved5);
        }
        _result.setReserved5(_tmpReserved5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs after the return value is computed, so the caller gets a fully built entity and no
      // open cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for this list of type converter classes; it is empty because every column is read
  // and written directly as a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
