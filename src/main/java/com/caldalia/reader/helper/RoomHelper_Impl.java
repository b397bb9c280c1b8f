/*
 * Room's concrete implementation of RoomHelper, which Room.databaseBuilder loads by its _Impl
 * name. createOpenHelper supplies schema version 1: it creates file_sync_table and Room's master
 * table holding an identity hash. On open it checks that the stored table matches the expected
 * columns, and it forwards create, open and destructive-migration events to registered callbacks.
 * The invalidation tracker watches file_sync_table, clearAllTables empties it, and getFileSyncDao
 * lazily creates one shared DAO.
 */
package com.caldalia.reader.helper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.caldalia.reader.data.dao.FileSyncDao;
import com.caldalia.reader.data.dao.FileSyncDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomHelper_Impl extends RoomHelper {
  private volatile FileSyncDao _fileSyncDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; RoomOpenHelper compares the identity hash passed at the
    // end with the one stored in room_master_table to detect schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id auto-increments, the three time columns are NOT NULL integers, and every text column
        // is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_sync_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUid` TEXT, `ownerId` TEXT, `localPath` TEXT, `downloadPath` TEXT, `downloadUrl` TEXT, `updateTime` INTEGER NOT NULL, `updateTime2` INTEGER NOT NULL, `modificationTime2` INTEGER NOT NULL, `reserved1` TEXT, `reserved2` TEXT, `reserved3` TEXT, `reserved4` TEXT, `reserved5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the single master row, so it always holds the current identity
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd51dee528bb19148972abb95551187d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // On destructive migration the table and all its rows are dropped, then each registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `file_sync_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is initialised on it before
        // user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: 14 columns, only id is in the primary key (position 1), and there are no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsFileSyncTable = new HashMap<String, TableInfo.Column>(14);
        _columnsFileSyncTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("fileUid", new TableInfo.Column("fileUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("updateTime2", new TableInfo.Column("updateTime2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("modificationTime2", new TableInfo.Column("modificationTime2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("reserved1", new TableInfo.Column("reserved1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("reserved2", new TableInfo.Column("reserved2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("reserved3", new TableInfo.Column("reserved3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("reserved4", new TableInfo.Column("reserved4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSyncTable.put("reserved5", new TableInfo.Column("reserved5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileSyncTable = new TableInfo("file_sync_table", _columnsFileSyncTable, _foreignKeysFileSyncTable, _indicesFileSyncTable);
        final TableInfo _existingFileSyncTable = TableInfo.read(_db, "file_sync_table");
        // Any difference, e.g. a missing column or a changed type, fails validation, and the
        // message lists the expected and found layouts.
        if (! _infoFileSyncTable.equals(_existingFileSyncTable)) {
          return new RoomOpenHelper.ValidationResult(false, "file_sync_table(com.caldalia.reader.entity.table.FileSyncTable).\n"
                  + " Expected:\n" + _infoFileSyncTable + "\n"
                  + " Found:\n" + _existingFileSyncTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d51dee528bb19148972abb95551187d9", "4b034e0fb70570edb32b1b55942fdfab");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the same name and callback apply to
    // whichever SQLite implementation was set up.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // file_sync_table is the only observed table, so invalidation reacts only to writes on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_sync_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_sync_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves changes into the main file, and VACUUM,
      // which cannot run inside a transaction, shrinks the file when no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room asks for converters per DAO; FileSyncDao_Impl reports its own list.
    _typeConvertersMap.put(FileSyncDao.class, FileSyncDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileSyncDao getFileSyncDao() {
    // The volatile read skips locking once the DAO exists, and the synchronized block ensures only
    // one instance is created.
    if (_fileSyncDao != null) {
      return _fileSyncDao;
    } else {
      synchronized(this) {
        if(_fileSyncDao == null) {
          _fileSyncDao = new FileSyncDao_Impl(this);
        }
        return _fileSyncDao;
      }
    }
  }
}
