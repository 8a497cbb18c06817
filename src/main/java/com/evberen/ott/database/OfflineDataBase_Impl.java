/*
 * Implements the Room database for offline downloads: two tables with the same 19 columns, both
 * keyed by TARGET_PATH. createOpenHelper wires a schema-version-4 delegate that creates, drops,
 * validates and opens those tables, then hands it to the configured SQLite helper factory. Room
 * calls createOpenHelper and createInvalidationTracker while building the database. The DAO is
 * created lazily on the first getOfflineDao call and then reused. clearAllTables empties both
 * tables in one transaction and then compacts the file.
 */
package com.evberen.ott.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.callbacks.OfflineDownloadDao;
import app.callbacks.OfflineDownloadDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineDataBase_Impl extends OfflineDataBase {
  /**
   * Volatile so the double-checked locking in getOfflineDao publishes a fully built DAO to every
   * thread.
   */
  private volatile OfflineDownloadDao _offlineDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate carries schema version 4; when the stored version differs, Room runs migrations
    // or, if destructive fallback is allowed, calls dropAllTables then createAllTables. The first
    // trailing string must match the hash written into room_master_table, or Room refuses to open
    // the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // TARGET_PATH is the only NOT NULL column and the primary key. Every other column accepts
        // null, and the INTEGER columns store numbers and flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OFFLINE_DOWNLOAD_LIST_ENTITY` (`TARGET_PATH` TEXT NOT NULL, `USER_ID` TEXT, `IMAGE_URL` TEXT, `TITLE` TEXT, `SUB_TITLE` TEXT, `PATH` TEXT, `CODE` TEXT, `SITE_URL` TEXT, `EXPIRY_TIME` INTEGER, `CONTENT_SIZE` TEXT, `CONTENT_DURATION` TEXT, `DOWNLOADED_PERCENTAGE` TEXT, `DOWNLOAD_IN_PROGRESS` INTEGER, `LICENSE_URL` TEXT, `IS_DRM` INTEGER, `IS_PLAYER_INITIATED` INTEGER, `PLAYER_BACK_INITIATED_TIME` INTEGER, `DOWNLOADED_ITEM_ID` TEXT, `CUSTOM_DATA` TEXT, PRIMARY KEY(`TARGET_PATH`))");
        // The unique index must exist under exactly this name, because onValidateSchema expects it
        // and fails the open if it is missing.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `IDX_OFFLINE_DOWNLOAD_LIST_ENTITY_TARGET_PATH` ON `OFFLINE_DOWNLOAD_LIST_ENTITY` (`TARGET_PATH`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` (`TARGET_PATH` TEXT NOT NULL, `USER_ID` TEXT, `IMAGE_URL` TEXT, `TITLE` TEXT, `SUB_TITLE` TEXT, `PATH` TEXT, `CODE` TEXT, `SITE_URL` TEXT, `EXPIRY_TIME` INTEGER, `CONTENT_SIZE` TEXT, `CONTENT_DURATION` TEXT, `DOWNLOADED_PERCENTAGE` TEXT, `DOWNLOAD_IN_PROGRESS` INTEGER, `LICENSE_URL` TEXT, `IS_DRM` INTEGER, `IS_PLAYER_INITIATED` INTEGER, `PLAYER_BACK_INITIATED_TIME` INTEGER, `DOWNLOADED_ITEM_ID` TEXT, `CUSTOM_DATA` TEXT, PRIMARY KEY(`TARGET_PATH`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `IDX_OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY_TARGET_PATH` ON `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` (`TARGET_PATH`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single master row; INSERT OR REPLACE keeps it at one row when the hash
        // is rewritten.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b5afffc153a8b4b198b38e8f81ff3d8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; registered callbacks are then told a destructive
        // migration happened so they can react.
        _db.execSQL("DROP TABLE IF EXISTS `OFFLINE_DOWNLOAD_LIST_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file, giving each registered callback a chance to
        // seed or log.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The open database is stored and invalidation tracking is started before callbacks run,
        // so a callback's queries and writes already reach observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each column spec lists name, type, NOT NULL, primary key position (1 for TARGET_PATH, 0
        // otherwise), default value and source. The resulting TableInfo is compared with what
        // TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsOfflineDownloadListEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsOfflineDownloadListEntity.put("TARGET_PATH", new TableInfo.Column("TARGET_PATH", "TEXT", true, 1, null, 1));
        _columnsOfflineDownloadListEntity.put("USER_ID", new TableInfo.Column("USER_ID", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("SUB_TITLE", new TableInfo.Column("SUB_TITLE", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("CODE", new TableInfo.Column("CODE", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("SITE_URL", new TableInfo.Column("SITE_URL", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("EXPIRY_TIME", new TableInfo.Column("EXPIRY_TIME", "INTEGER", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("CONTENT_SIZE", new TableInfo.Column("CONTENT_SIZE", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("CONTENT_DURATION", new TableInfo.Column("CONTENT_DURATION", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("DOWNLOADED_PERCENTAGE", new TableInfo.Column("DOWNLOADED_PERCENTAGE", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("DOWNLOAD_IN_PROGRESS", new TableInfo.Column("DOWNLOAD_IN_PROGRESS", "INTEGER", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("LICENSE_URL", new TableInfo.Column("LICENSE_URL", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("IS_DRM", new TableInfo.Column("IS_DRM", "INTEGER", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("IS_PLAYER_INITIATED", new TableInfo.Column("IS_PLAYER_INITIATED", "INTEGER", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("PLAYER_BACK_INITIATED_TIME", new TableInfo.Column("PLAYER_BACK_INITIATED_TIME", "INTEGER", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("DOWNLOADED_ITEM_ID", new TableInfo.Column("DOWNLOADED_ITEM_ID", "TEXT", false, 0, null, 1));
        _columnsOfflineDownloadListEntity.put("CUSTOM_DATA", new TableInfo.Column("CUSTOM_DATA", "TEXT", false, 0, null, 1));
        // Expected: no foreign keys and one unique ascending index on TARGET_PATH.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDownloadListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineDownloadListEntity = new HashSet<TableInfo.Index>(1);
        _indicesOfflineDownloadListEntity.add(new TableInfo.Index("IDX_OFFLINE_DOWNLOAD_LIST_ENTITY_TARGET_PATH", true, Arrays.asList("TARGET_PATH"), Arrays.asList("ASC")));
        final TableInfo _infoOfflineDownloadListEntity = new TableInfo("OFFLINE_DOWNLOAD_LIST_ENTITY", _columnsOfflineDownloadListEntity, _foreignKeysOfflineDownloadListEntity, _indicesOfflineDownloadListEntity);
        final TableInfo _existingOfflineDownloadListEntity = TableInfo.read(_db, "OFFLINE_DOWNLOAD_LIST_ENTITY");
        // Any difference in columns, keys or indices fails validation, and the message lists
        // expected against found so the mismatch can be located.
        if (! _infoOfflineDownloadListEntity.equals(_existingOfflineDownloadListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OFFLINE_DOWNLOAD_LIST_ENTITY(com.evberen.ott.database.OfflineDownloadsListEntity).\n"
                  + " Expected:\n" + _infoOfflineDownloadListEntity + "\n"
                  + " Found:\n" + _existingOfflineDownloadListEntity);
        }
        // The second table mirrors the first column for column; both this spec and createAllTables
        // must change together, or opening fails validation.
        final HashMap<String, TableInfo.Column> _columnsWithoutInternetOfflineDownloadsEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsWithoutInternetOfflineDownloadsEntity.put("TARGET_PATH", new TableInfo.Column("TARGET_PATH", "TEXT", true, 1, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("USER_ID", new TableInfo.Column("USER_ID", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("SUB_TITLE", new TableInfo.Column("SUB_TITLE", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("CODE", new TableInfo.Column("CODE", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("SITE_URL", new TableInfo.Column("SITE_URL", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("EXPIRY_TIME", new TableInfo.Column("EXPIRY_TIME", "INTEGER", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("CONTENT_SIZE", new TableInfo.Column("CONTENT_SIZE", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("CONTENT_DURATION", new TableInfo.Column("CONTENT_DURATION", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("DOWNLOADED_PERCENTAGE", new TableInfo.Column("DOWNLOADED_PERCENTAGE", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("DOWNLOAD_IN_PROGRESS", new TableInfo.Column("DOWNLOAD_IN_PROGRESS", "INTEGER", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("LICENSE_URL", new TableInfo.Column("LICENSE_URL", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("IS_DRM", new TableInfo.Column("IS_DRM", "INTEGER", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("IS_PLAYER_INITIATED", new TableInfo.Column("IS_PLAYER_INITIATED", "INTEGER", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("PLAYER_BACK_INITIATED_TIME", new TableInfo.Column("PLAYER_BACK_INITIATED_TIME", "INTEGER", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("DOWNLOADED_ITEM_ID", new TableInfo.Column("DOWNLOADED_ITEM_ID", "TEXT", false, 0, null, 1));
        _columnsWithoutInternetOfflineDownloadsEntity.put("CUSTOM_DATA", new TableInfo.Column("CUSTOM_DATA", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithoutInternetOfflineDownloadsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithoutInternetOfflineDownloadsEntity = new HashSet<TableInfo.Index>(1);
        _indicesWithoutInternetOfflineDownloadsEntity.add(new TableInfo.Index("IDX_OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY_TARGET_PATH", true, Arrays.asList("TARGET_PATH"), Arrays.asList("ASC")));
        final TableInfo _infoWithoutInternetOfflineDownloadsEntity = new TableInfo("OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY", _columnsWithoutInternetOfflineDownloadsEntity, _foreignKeysWithoutInternetOfflineDownloadsEntity, _indicesWithoutInternetOfflineDownloadsEntity);
        final TableInfo _existingWithoutInternetOfflineDownloadsEntity = TableInfo.read(_db, "OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY");
        if (! _infoWithoutInternetOfflineDownloadsEntity.equals(_existingWithoutInternetOfflineDownloadsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY(com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity).\n"
                  + " Expected:\n" + _infoWithoutInternetOfflineDownloadsEntity + "\n"
                  + " Found:\n" + _existingWithoutInternetOfflineDownloadsEntity);
        }
        // Reached only when both tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b5afffc153a8b4b198b38e8f81ff3d8", "ff76c10b524ac6edeeb31307a960b43d");
    // The file name comes from the builder configuration, and the helper factory is whichever one
    // the builder supplied.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OFFLINE_DOWNLOAD_LIST_ENTITY`");
      _db.execSQL("DELETE FROM `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves logged pages into the main file so the following VACUUM
      // can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; the tracker watches the two data tables so observers of
    // queries on them are notified after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OFFLINE_DOWNLOAD_LIST_ENTITY","OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's required type converters are listed here so Room can check that the builder
    // supplied them.
    _typeConvertersMap.put(OfflineDownloadDao.class, OfflineDownloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared; version changes rely on migrations or fallback set on
    // the builder.
    return Arrays.asList();
  }

  @Override
  public OfflineDownloadDao getOfflineDao() {
    // The fast path skips the lock once the DAO exists; the second null check inside the lock
    // ensures racing threads create only one instance.
    if (_offlineDownloadDao != null) {
      return _offlineDownloadDao;
    } else {
      synchronized(this) {
        if(_offlineDownloadDao == null) {
          _offlineDownloadDao = new OfflineDownloadDaoImpl(this);
        }
        return _offlineDownloadDao;
      }
    }
  }
}
