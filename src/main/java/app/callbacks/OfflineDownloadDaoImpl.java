/*
 * Stores and reads download records in two SQLite tables, OFFLINE_DOWNLOAD_LIST_ENTITY and
 * OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY, using Room, mapping each row to
 * OfflineDownloadsListEntity or WithoutInternetOfflineDownloadsEntity. Both tables use the same
 * nineteen columns in the same order. The constructor builds one insertion, deletion and update
 * adapter per entity, plus two reusable clear-table statements, all tied to the single
 * RoomDatabase passed in. Each write method wraps one statement in its own transaction, which
 * commits only if the statement returns without throwing. Each read method runs a query, turns
 * every cursor row into a fresh entity and returns a list, which is empty when nothing matches.
 */
package app.callbacks;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evberen.ott.database.OfflineDownloadsListEntity;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OfflineDownloadDao. The adapters and shared statements it holds compile their SQL on
 * first use and reuse it afterwards, so one instance is meant to serve many calls against the same
 * database. All public methods are blocking: each one returns only after its statement or query
 * has finished.
 */
public final class OfflineDownloadDaoImpl implements OfflineDownloadDao {
  /**
   * Every adapter, shared statement and ad hoc query in this class runs on this database. Each
   * write opens and closes its transaction here, so a call made inside a transaction that a caller
   * has already begun on the same database nests in it rather than committing on its own.
   */
  private final RoomDatabase __db;

  /**
   * Inserts every column of an OfflineDownloadsListEntity with INSERT OR ABORT. Only
   * insertDownload uses it.
   */
  private final EntityInsertionAdapter<OfflineDownloadsListEntity> __insertionAdapterOfOfflineDownloadsListEntity;

  /**
   * Inserts every column of a WithoutInternetOfflineDownloadsEntity into the second table with
   * INSERT OR ABORT. Only insertWithoutInternet uses it.
   */
  private final EntityInsertionAdapter<WithoutInternetOfflineDownloadsEntity> __insertionAdapterOfWithoutInternetOfflineDownloadsEntity;

  /**
   * Deletes the OFFLINE_DOWNLOAD_LIST_ENTITY rows whose TARGET_PATH equals the entity's target
   * path. Every other field of the passed entity is ignored. Only deleteDownload uses it.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineDownloadsListEntity> __deletionAdapterOfOfflineDownloadsListEntity;

  /**
   * Deletes the OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY rows whose TARGET_PATH equals the entity's
   * target path, ignoring every other field. Only deleteWithoutInternet uses it.
   */
  private final EntityDeletionOrUpdateAdapter<WithoutInternetOfflineDownloadsEntity> __deletionAdapterOfWithoutInternetOfflineDownloadsEntity;

  /**
   * Rewrites all nineteen columns of the OFFLINE_DOWNLOAD_LIST_ENTITY row whose TARGET_PATH
   * matches the entity. Only updateDownload uses it.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineDownloadsListEntity> __updateAdapterOfOfflineDownloadsListEntity;

  /**
   * Rewrites all nineteen columns of the OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY row whose
   * TARGET_PATH matches the entity. Only updateWithoutInternet uses it.
   */
  private final EntityDeletionOrUpdateAdapter<WithoutInternetOfflineDownloadsEntity> __updateAdapterOfWithoutInternetOfflineDownloadsEntity;

  /**
   * Clears OFFLINE_DOWNLOAD_LIST_ENTITY. Only deleteAllDownloads uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloads;

  /**
   * Clears OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY. Only deleteAllWithoutInternet uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithoutInternet;

  /**
   * Only creates the adapter and statement objects and compiles no SQL. Each one compiles its
   * query from this database the first time it is acquired, so the database must be usable by the
   * time the first DAO method runs, not when the constructor runs.
   */
  public OfflineDownloadDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter supplies two pieces: createQuery gives the SQL once, and bind fills
    // that SQL's placeholders for each entity passed to insert.
    this.__insertionAdapterOfOfflineDownloadsListEntity = new EntityInsertionAdapter<OfflineDownloadsListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the bind indexes below must stay in step: placeholder 1 is
        // TARGET_PATH, 9 is EXPIRY_TIME, 13 is DOWNLOAD_IN_PROGRESS and 19 is CUSTOM_DATA. Because
        // of OR ABORT, a constraint violation undoes this one statement and is thrown to the
        // caller. That skips setTransactionSuccessful in insertDownload, so nothing is committed.
        return "INSERT OR ABORT INTO `OFFLINE_DOWNLOAD_LIST_ENTITY` (`TARGET_PATH`,`USER_ID`,`IMAGE_URL`,`TITLE`,`SUB_TITLE`,`PATH`,`CODE`,`SITE_URL`,`EXPIRY_TIME`,`CONTENT_SIZE`,`CONTENT_DURATION`,`DOWNLOADED_PERCENTAGE`,`DOWNLOAD_IN_PROGRESS`,`LICENSE_URL`,`IS_DRM`,`IS_PLAYER_INITIATED`,`PLAYER_BACK_INITIATED_TIME`,`DOWNLOADED_ITEM_ID`,`CUSTOM_DATA`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the nineteen placeholders in column order from the entity's getters. Each value is
      // tested for null first and bound as SQL NULL. Passing null to bindString would throw, and
      // unboxing a null Long for bindLong would throw a NullPointerException.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final OfflineDownloadsListEntity value) {
        // The target path goes to placeholder 1. The deletion and update adapters use this same
        // value to find the row again, so it is the field that identifies a stored download.
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getSiteUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteUrl());
        }
        // The expiry time is a Long stored as INTEGER. A null expiry is written as NULL, not 0,
        // and the read methods turn NULL back into null, so "no expiry" and "expiry 0" stay
        // distinct.
        if (value.getExpiryTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpiryTime());
        }
        // The content size, the content duration and the downloaded percentage are all bound with
        // bindString, so they are stored as text. Any numeric comparison on these values has to
        // parse the strings after reading them back.
        if (value.getContentSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentSize());
        }
        if (value.getContentDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentDuration());
        }
        if (value.getDownloadedPercentage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDownloadedPercentage());
        }
        // Booleans are stored as INTEGER: true becomes 1, false becomes 0 and null becomes NULL.
        // The read methods reverse this with != 0, so a stored 1 reads back as true and a stored 0
        // as false.
        final Integer _tmp;
        if (value.getDownloadInProgress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDownloadInProgress() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getLicenseUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseUrl());
        }
        // The DRM flag at placeholder 15 uses the same mapping as the flag above: true is 1, false
        // is 0 and null stays NULL.
        final Integer _tmp_1;
        if (value.getIsDrm() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDrm() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        // The player-initiated flag at placeholder 16 uses the same 1, 0 or NULL mapping. It is
        // kept in its own temporary so that each flag is boxed and unboxed independently.
        final Integer _tmp_2;
        if (value.getIsPlayerInitiated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsPlayerInitiated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // The player-back-initiated time is a Long bound as INTEGER at placeholder 17. As with the
        // expiry time, null stays NULL rather than becoming 0.
        if (value.getPlayerBackInitiatedTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlayerBackInitiatedTime());
        }
        if (value.getDownloadedItemId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadedItemId());
        }
        // CUSTOM_DATA is the last placeholder, 19. Any column added to the SQL above needs its own
        // bind call with a matching index, or the statement would run with an unbound placeholder.
        if (value.getCustomData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomData());
        }
      }
    };
    // Targets OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY, reading the same getters in the same order as
    // the first insertion adapter. Index 13 is again the download-in-progress flag, and index 19
    // is again the custom data.
    this.__insertionAdapterOfWithoutInternetOfflineDownloadsEntity = new EntityInsertionAdapter<WithoutInternetOfflineDownloadsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order matches the first table's insert exactly. OR ABORT again rolls back
        // only this statement when a constraint fails, and the exception then makes
        // insertWithoutInternet skip its commit.
        return "INSERT OR ABORT INTO `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` (`TARGET_PATH`,`USER_ID`,`IMAGE_URL`,`TITLE`,`SUB_TITLE`,`PATH`,`CODE`,`SITE_URL`,`EXPIRY_TIME`,`CONTENT_SIZE`,`CONTENT_DURATION`,`DOWNLOADED_PERCENTAGE`,`DOWNLOAD_IN_PROGRESS`,`LICENSE_URL`,`IS_DRM`,`IS_PLAYER_INITIATED`,`PLAYER_BACK_INITIATED_TIME`,`DOWNLOADED_ITEM_ID`,`CUSTOM_DATA`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds a WithoutInternetOfflineDownloadsEntity with the same null checks as above. A null
      // getter result becomes SQL NULL, and every non-null String, Long or Boolean is bound by
      // type.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final WithoutInternetOfflineDownloadsEntity value) {
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getSiteUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteUrl());
        }
        // The expiry time is bound as a long only when it is present. Otherwise it is NULL, so
        // reading the row back gives null rather than 0.
        if (value.getExpiryTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpiryTime());
        }
        if (value.getContentSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentSize());
        }
        if (value.getContentDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentDuration());
        }
        if (value.getDownloadedPercentage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDownloadedPercentage());
        }
        // The download-in-progress flag for this table is converted the same way: true becomes 1,
        // false becomes 0 and null stays NULL.
        final Integer _tmp;
        if (value.getDownloadInProgress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDownloadInProgress() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getLicenseUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseUrl());
        }
        final Integer _tmp_1;
        if (value.getIsDrm() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDrm() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsPlayerInitiated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsPlayerInitiated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        if (value.getPlayerBackInitiatedTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlayerBackInitiatedTime());
        }
        if (value.getDownloadedItemId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadedItemId());
        }
        if (value.getCustomData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomData());
        }
      }
    };
    // Deletes by key only. bind fills a single placeholder, so the other eighteen fields of the
    // entity make no difference to which row is removed.
    this.__deletionAdapterOfOfflineDownloadsListEntity = new EntityDeletionOrUpdateAdapter<OfflineDownloadsListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If the entity's target path is null, placeholder 1 is bound as NULL. In SQL, TARGET_PATH
        // = NULL is never true, so such an entity deletes nothing and raises no error.
        return "DELETE FROM `OFFLINE_DOWNLOAD_LIST_ENTITY` WHERE `TARGET_PATH` = ?";
      }

      // Binds only the target path to placeholder 1. That is the one value the DELETE statement's
      // WHERE clause reads.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final OfflineDownloadsListEntity value) {
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
      }
    };
    this.__deletionAdapterOfWithoutInternetOfflineDownloadsEntity = new EntityDeletionOrUpdateAdapter<WithoutInternetOfflineDownloadsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same key rule for the second table. Rows are matched by TARGET_PATH alone, and a null
        // target path matches no row.
        return "DELETE FROM `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` WHERE `TARGET_PATH` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final WithoutInternetOfflineDownloadsEntity value) {
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
      }
    };
    // The update adapter uses an UPDATE that sets every column, so any field that is null in the
    // entity overwrites the stored value with NULL. It does not leave the stored value unchanged.
    this.__updateAdapterOfOfflineDownloadsListEntity = new EntityDeletionOrUpdateAdapter<OfflineDownloadsListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The statement has twenty placeholders: 1 to 19 set the columns, and 20 is the WHERE key.
        // Both 1 and 20 come from getTargetPath, so the SET never changes the key. An entity whose
        // target path has no stored row updates nothing and throws nothing.
        return "UPDATE OR ABORT `OFFLINE_DOWNLOAD_LIST_ENTITY` SET `TARGET_PATH` = ?,`USER_ID` = ?,`IMAGE_URL` = ?,`TITLE` = ?,`SUB_TITLE` = ?,`PATH` = ?,`CODE` = ?,`SITE_URL` = ?,`EXPIRY_TIME` = ?,`CONTENT_SIZE` = ?,`CONTENT_DURATION` = ?,`DOWNLOADED_PERCENTAGE` = ?,`DOWNLOAD_IN_PROGRESS` = ?,`LICENSE_URL` = ?,`IS_DRM` = ?,`IS_PLAYER_INITIATED` = ?,`PLAYER_BACK_INITIATED_TIME` = ?,`DOWNLOADED_ITEM_ID` = ?,`CUSTOM_DATA` = ? WHERE `TARGET_PATH` = ?";
      }

      // Binds the nineteen SET values in the same order as the insert, then binds the key once
      // more at index 20 for the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final OfflineDownloadsListEntity value) {
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getSiteUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteUrl());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpiryTime());
        }
        if (value.getContentSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentSize());
        }
        if (value.getContentDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentDuration());
        }
        if (value.getDownloadedPercentage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDownloadedPercentage());
        }
        final Integer _tmp;
        if (value.getDownloadInProgress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDownloadInProgress() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getLicenseUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseUrl());
        }
        final Integer _tmp_1;
        if (value.getIsDrm() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDrm() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsPlayerInitiated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsPlayerInitiated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        if (value.getPlayerBackInitiatedTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlayerBackInitiatedTime());
        }
        if (value.getDownloadedItemId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadedItemId());
        }
        if (value.getCustomData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomData());
        }
        // Binds the target path a second time, for the WHERE clause. For example, an entity with
        // target path "x" and title "B" binds "x" at both 1 and 20, so the row keyed "x" gets
        // TITLE "B" while its key stays "x".
        if (value.getTargetPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTargetPath());
        }
      }
    };
    this.__updateAdapterOfWithoutInternetOfflineDownloadsEntity = new EntityDeletionOrUpdateAdapter<WithoutInternetOfflineDownloadsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same twenty-placeholder layout as the first table's update: SET indexes 1 to 19, then
        // the WHERE key at index 20. Both key values come from the same getter.
        return "UPDATE OR ABORT `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` SET `TARGET_PATH` = ?,`USER_ID` = ?,`IMAGE_URL` = ?,`TITLE` = ?,`SUB_TITLE` = ?,`PATH` = ?,`CODE` = ?,`SITE_URL` = ?,`EXPIRY_TIME` = ?,`CONTENT_SIZE` = ?,`CONTENT_DURATION` = ?,`DOWNLOADED_PERCENTAGE` = ?,`DOWNLOAD_IN_PROGRESS` = ?,`LICENSE_URL` = ?,`IS_DRM` = ?,`IS_PLAYER_INITIATED` = ?,`PLAYER_BACK_INITIATED_TIME` = ?,`DOWNLOADED_ITEM_ID` = ?,`CUSTOM_DATA` = ? WHERE `TARGET_PATH` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final WithoutInternetOfflineDownloadsEntity value) {
        if (value.getTargetPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTargetPath());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getSiteUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteUrl());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpiryTime());
        }
        if (value.getContentSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentSize());
        }
        if (value.getContentDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentDuration());
        }
        if (value.getDownloadedPercentage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDownloadedPercentage());
        }
        final Integer _tmp;
        if (value.getDownloadInProgress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDownloadInProgress() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        if (value.getLicenseUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseUrl());
        }
        final Integer _tmp_1;
        if (value.getIsDrm() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDrm() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsPlayerInitiated() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsPlayerInitiated() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        if (value.getPlayerBackInitiatedTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlayerBackInitiatedTime());
        }
        if (value.getDownloadedItemId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadedItemId());
        }
        if (value.getCustomData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomData());
        }
        // Binds the key at index 20. A null target path binds NULL here, and since = NULL is never
        // true, the update then changes no row.
        if (value.getTargetPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTargetPath());
        }
      }
    };
    // A shared statement with no placeholders. acquire returns it ready to run with nothing to
    // bind, and the compiled form is reused across calls to deleteAllDownloads.
    this.__preparedStmtOfDeleteAllDownloads = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every row in the table, whatever its
        // path or target path.
        final String _query = "DELETE FROM OFFLINE_DOWNLOAD_LIST_ENTITY";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWithoutInternet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement has no WHERE clause and no placeholders, so deleteAllWithoutInternet
        // removes every row of that table.
        final String _query = "DELETE FROM OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable list, so callers can read it but cannot add to
    // it.
    return Collections.emptyList();
  }

  /**
   * Runs the update adapter in its own transaction. handle returns the number of changed rows, but
   * this method discards it, so the caller cannot tell an updated row from a target path that
   * matched nothing.
   */
  @Override
  public void updateDownload(final OfflineDownloadsListEntity download) {
    // Room's check that this blocking call is not made from a context tied to a suspending
    // transaction. If the check fails, it throws before the database is touched.
    __db.assertNotSuspendingTransaction();
    // The transaction is begun before the try so that endTransaction in finally always pairs with
    // it. If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __updateAdapterOfOfflineDownloadsListEntity.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one row through the OR ABORT adapter. If a constraint on the table rejects the row,
   * the exception passes through finally, the transaction is rolled back and nothing is written.
   */
  @Override
  public void insertDownload(final OfflineDownloadsListEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses insert, not an id-returning variant, so no row id comes back. The caller sees only
      // success or an exception.
      __insertionAdapterOfOfflineDownloadsListEntity.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose TARGET_PATH equals the entity's target path. Removing a row that does
   * not exist changes nothing and is not reported.
   */
  @Override
  public void deleteDownload(final OfflineDownloadsListEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOfflineDownloadsListEntity.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears OFFLINE_DOWNLOAD_LIST_ENTITY.
  @Override
  public void deleteAllDownloads() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // the transaction ends. It is therefore returned for reuse even when execution throws, and it
    // must not be touched after release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloads.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored here. On an
      // already empty table it removes zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDownloads.release(_stmt);
    }
  }

  /**
   * Builds the SQL on each call, because the number of placeholders equals paths.length. The
   * statement is compiled directly from the database instead of coming from a shared statement, so
   * each call compiles anew.
   */
  @Override
  public void deleteDownloadsByPaths(final String[] paths) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on PATH, not TARGET_PATH. SQLite column names are case-insensitive, so the lowercase
    // path here refers to the PATH column.
    _stringBuilder.append("DELETE FROM OFFLINE_DOWNLOAD_LIST_ENTITY WHERE path IN (");
    // paths.length is read before anything else, so a null array throws a NullPointerException
    // here, before any SQL is compiled.
    final int _inputSize = paths.length;
    // appendPlaceholders writes one question mark per path, separated by commas. For three paths
    // the SQL becomes DELETE FROM OFFLINE_DOWNLOAD_LIST_ENTITY WHERE path IN (?,?,?). For an empty
    // array nothing is written between the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are numbered from 1, so the array entry at index i binds to placeholder i+1. A
    // null entry binds NULL, which IN never matches, so that entry deletes nothing. A path
    // repeated in the array simply matches the same rows twice.
    int _argIndex = 1;
    for (String _item : paths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The compiled statement is bound outside the transaction, and only its execution is wrapped
    // in it. A failure while deleting therefore rolls back every row that this one statement had
    // removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates a WithoutInternetOfflineDownloadsEntity row by target path inside its own transaction.
   * The count of changed rows is discarded, as in updateDownload.
   */
  @Override
  public void updateWithoutInternet(final WithoutInternetOfflineDownloadsEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWithoutInternetOfflineDownloadsEntity.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows whose target path equals the argument, in the order SQLite produces them. The
   * result is a list, which is empty when no row matches, never null.
   */
  @Override
  @NonNull
  public List<WithoutInternetOfflineDownloadsEntity> getWithoutInternetByTargetPath(
      final String targetPath) {
    // IN with one placeholder behaves like target_path = ?. target_path resolves to the
    // TARGET_PATH column because SQLite names ignore case. A null argument binds NULL, which
    // matches no row, so the list comes back empty.
    final String _sql = "SELECT * FROM OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY WHERE target_path IN (?)";
    // Takes a pooled query object sized for one argument. It goes back to the pool through release
    // in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetPath);
    }
    // The suspending-transaction check comes after binding but before the query runs. An exception
    // thrown here happens before a cursor exists, so there is nothing to close yet.
    __db.assertNotSuspendingTransaction();
    // Passes false so that the cursor is not copied into memory, and null so that no cancellation
    // signal is used. Rows are read straight from the open cursor, which must stay open until the
    // loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's index is looked up once by name, before the loop, not once per row. A
      // missing column name makes getColumnIndexOrThrow throw, and finally still closes the
      // cursor.
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_PATH");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_TITLE");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_URL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY_TIME");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_SIZE");
      final int _cursorIndexOfContentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_DURATION");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_PERCENTAGE");
      final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_IN_PROGRESS");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_URL");
      final int _cursorIndexOfIsDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DRM");
      final int _cursorIndexOfIsPlayerInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PLAYER_INITIATED");
      final int _cursorIndexOfPlayerBackInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYER_BACK_INITIATED_TIME");
      final int _cursorIndexOfDownloadedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_ITEM_ID");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_DATA");
      // The list is sized to the cursor's row count so it does not grow while being filled. With
      // zero rows the loop never runs and an empty list is returned.
      final List<WithoutInternetOfflineDownloadsEntity> _result = new ArrayList<WithoutInternetOfflineDownloadsEntity>(_cursor.getCount());
      // Each row becomes a new entity filled through its setters. The entity's fields keep plain
      // values, so the returned objects do not depend on the cursor once it is closed.
      while (_cursor.moveToNext()) {
        final WithoutInternetOfflineDownloadsEntity _item;
        _item = new WithoutInternetOfflineDownloadsEntity();
        final String _tmpTargetPath;
        // Every column is checked with isNull before it is read, so SQL NULL becomes Java null.
        // Without this check, the long and int reads further down would return 0 for a missing
        // value.
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSiteUrl;
        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
          _tmpSiteUrl = null;
        } else {
          _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
        }
        _item.setSiteUrl(_tmpSiteUrl);
        // getLong returns 0 for a NULL column, so this isNull check is what keeps a missing expiry
        // time as null rather than 0.
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        _item.setExpiryTime(_tmpExpiryTime);
        final String _tmpContentSize;
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        }
        _item.setContentSize(_tmpContentSize);
        final String _tmpContentDuration;
        if (_cursor.isNull(_cursorIndexOfContentDuration)) {
          _tmpContentDuration = null;
        } else {
          _tmpContentDuration = _cursor.getString(_cursorIndexOfContentDuration);
        }
        _item.setContentDuration(_tmpContentDuration);
        final String _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getString(_cursorIndexOfDownloadedPercentage);
        }
        _item.setDownloadedPercentage(_tmpDownloadedPercentage);
        // Turns the stored integer back into a Boolean: NULL gives null, 0 gives false, and any
        // other value, such as 1 or 2, gives true.
        final Boolean _tmpDownloadInProgress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadInProgress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDownloadInProgress);
        }
        if (_tmp == null) {
          _tmpDownloadInProgress = null;
        } else {
          _tmpDownloadInProgress = _tmp != 0;
        }
        _item.setDownloadInProgress(_tmpDownloadInProgress);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _item.setLicenseUrl(_tmpLicenseUrl);
        // The DRM flag is rebuilt the same way: a NULL column leaves it null instead of defaulting
        // to false.
        final Boolean _tmpIsDrm;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDrm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDrm);
        }
        if (_tmp_1 == null) {
          _tmpIsDrm = null;
        } else {
          _tmpIsDrm = _tmp_1 != 0;
        }
        _item.setIsDrm(_tmpIsDrm);
        final Boolean _tmpIsPlayerInitiated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPlayerInitiated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayerInitiated);
        }
        if (_tmp_2 == null) {
          _tmpIsPlayerInitiated = null;
        } else {
          _tmpIsPlayerInitiated = _tmp_2 != 0;
        }
        _item.setIsPlayerInitiated(_tmpIsPlayerInitiated);
        final Long _tmpPlayerBackInitiatedTime;
        if (_cursor.isNull(_cursorIndexOfPlayerBackInitiatedTime)) {
          _tmpPlayerBackInitiatedTime = null;
        } else {
          _tmpPlayerBackInitiatedTime = _cursor.getLong(_cursorIndexOfPlayerBackInitiatedTime);
        }
        _item.setPlayerBackInitiatedTime(_tmpPlayerBackInitiatedTime);
        final String _tmpDownloadedItemId;
        if (_cursor.isNull(_cursorIndexOfDownloadedItemId)) {
          _tmpDownloadedItemId = null;
        } else {
          _tmpDownloadedItemId = _cursor.getString(_cursorIndexOfDownloadedItemId);
        }
        _item.setDownloadedItemId(_tmpDownloadedItemId);
        final String _tmpCustomData;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(_tmpCustomData);
        // Adds the entity only after all nineteen setters have run, so no entity in the list is
        // half-filled.
        _result.add(_item);
      }
      // The list is returned from inside try, but finally still runs first, closing the cursor and
      // releasing the query before the caller receives the list.
      return _result;
    } finally {
      // The cursor is closed first and the query object then goes back to the pool. Neither may be
      // used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row of the second table that has this entity's target path, inside its own
   * transaction. A missing row deletes nothing and is not reported.
   */
  @Override
  public void deleteWithoutInternet(final WithoutInternetOfflineDownloadsEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWithoutInternetOfflineDownloadsEntity.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of OFFLINE_DOWNLOAD_LIST_ENTITY with no filter and no ORDER BY, so the order
   * of the list is whatever SQLite returns and is not guaranteed.
   */
  @Override
  @NonNull
  public List<OfflineDownloadsListEntity> getAllDownloads() {
    final String _sql = "SELECT * FROM OFFLINE_DOWNLOAD_LIST_ENTITY";
    // The query takes zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same nineteen index lookups as the other read methods. Because the query is SELECT *,
      // the cursor holds every column, so each lookup succeeds when the table has that column.
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_PATH");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_TITLE");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_URL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY_TIME");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_SIZE");
      final int _cursorIndexOfContentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_DURATION");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_PERCENTAGE");
      final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_IN_PROGRESS");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_URL");
      final int _cursorIndexOfIsDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DRM");
      final int _cursorIndexOfIsPlayerInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PLAYER_INITIATED");
      final int _cursorIndexOfPlayerBackInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYER_BACK_INITIATED_TIME");
      final int _cursorIndexOfDownloadedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_ITEM_ID");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_DATA");
      // Presized to the cursor's row count. An empty table yields an empty list, never null.
      final List<OfflineDownloadsListEntity> _result = new ArrayList<OfflineDownloadsListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineDownloadsListEntity _item;
        _item = new OfflineDownloadsListEntity();
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSiteUrl;
        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
          _tmpSiteUrl = null;
        } else {
          _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
        }
        _item.setSiteUrl(_tmpSiteUrl);
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        _item.setExpiryTime(_tmpExpiryTime);
        final String _tmpContentSize;
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        }
        _item.setContentSize(_tmpContentSize);
        final String _tmpContentDuration;
        if (_cursor.isNull(_cursorIndexOfContentDuration)) {
          _tmpContentDuration = null;
        } else {
          _tmpContentDuration = _cursor.getString(_cursorIndexOfContentDuration);
        }
        _item.setContentDuration(_tmpContentDuration);
        final String _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getString(_cursorIndexOfDownloadedPercentage);
        }
        _item.setDownloadedPercentage(_tmpDownloadedPercentage);
        // The download-in-progress flag is rebuilt from its INTEGER column: NULL stays null, 0
        // becomes false, and any other number becomes true.
        final Boolean _tmpDownloadInProgress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadInProgress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDownloadInProgress);
        }
        if (_tmp == null) {
          _tmpDownloadInProgress = null;
        } else {
          _tmpDownloadInProgress = _tmp != 0;
        }
        _item.setDownloadInProgress(_tmpDownloadInProgress);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _item.setLicenseUrl(_tmpLicenseUrl);
        final Boolean _tmpIsDrm;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDrm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDrm);
        }
        if (_tmp_1 == null) {
          _tmpIsDrm = null;
        } else {
          _tmpIsDrm = _tmp_1 != 0;
        }
        _item.setIsDrm(_tmpIsDrm);
        final Boolean _tmpIsPlayerInitiated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPlayerInitiated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayerInitiated);
        }
        if (_tmp_2 == null) {
          _tmpIsPlayerInitiated = null;
        } else {
          _tmpIsPlayerInitiated = _tmp_2 != 0;
        }
        _item.setIsPlayerInitiated(_tmpIsPlayerInitiated);
        // The player-back-initiated time keeps NULL as null, because getLong on a NULL column
        // would otherwise return 0.
        final Long _tmpPlayerBackInitiatedTime;
        if (_cursor.isNull(_cursorIndexOfPlayerBackInitiatedTime)) {
          _tmpPlayerBackInitiatedTime = null;
        } else {
          _tmpPlayerBackInitiatedTime = _cursor.getLong(_cursorIndexOfPlayerBackInitiatedTime);
        }
        _item.setPlayerBackInitiatedTime(_tmpPlayerBackInitiatedTime);
        final String _tmpDownloadedItemId;
        if (_cursor.isNull(_cursorIndexOfDownloadedItemId)) {
          _tmpDownloadedItemId = null;
        } else {
          _tmpDownloadedItemId = _cursor.getString(_cursorIndexOfDownloadedItemId);
        }
        _item.setDownloadedItemId(_tmpDownloadedItemId);
        final String _tmpCustomData;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(_tmpCustomData);
        _result.add(_item);
      }
      // The entities in the list are independent of the cursor, which finally closes before the
      // caller receives the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY, in no guaranteed order, converting
   * each one the same way as getWithoutInternetByTargetPath.
   */
  @Override
  @NonNull
  public List<WithoutInternetOfflineDownloadsEntity> getAllWithoutInternet() {
    final String _sql = "SELECT * FROM OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY";
    // With no arguments, the pooled query object only carries the SQL text. It is still released
    // in finally like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_PATH");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_TITLE");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_URL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY_TIME");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_SIZE");
      final int _cursorIndexOfContentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_DURATION");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_PERCENTAGE");
      final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_IN_PROGRESS");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_URL");
      final int _cursorIndexOfIsDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DRM");
      final int _cursorIndexOfIsPlayerInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PLAYER_INITIATED");
      final int _cursorIndexOfPlayerBackInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYER_BACK_INITIATED_TIME");
      final int _cursorIndexOfDownloadedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_ITEM_ID");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_DATA");
      // An empty table gives an empty list, not null.
      final List<WithoutInternetOfflineDownloadsEntity> _result = new ArrayList<WithoutInternetOfflineDownloadsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WithoutInternetOfflineDownloadsEntity _item;
        _item = new WithoutInternetOfflineDownloadsEntity();
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSiteUrl;
        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
          _tmpSiteUrl = null;
        } else {
          _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
        }
        _item.setSiteUrl(_tmpSiteUrl);
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        _item.setExpiryTime(_tmpExpiryTime);
        final String _tmpContentSize;
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        }
        _item.setContentSize(_tmpContentSize);
        final String _tmpContentDuration;
        if (_cursor.isNull(_cursorIndexOfContentDuration)) {
          _tmpContentDuration = null;
        } else {
          _tmpContentDuration = _cursor.getString(_cursorIndexOfContentDuration);
        }
        _item.setContentDuration(_tmpContentDuration);
        final String _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getString(_cursorIndexOfDownloadedPercentage);
        }
        _item.setDownloadedPercentage(_tmpDownloadedPercentage);
        // The same Boolean rebuild as the other read methods: any non-zero stored value reads back
        // as true.
        final Boolean _tmpDownloadInProgress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadInProgress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDownloadInProgress);
        }
        if (_tmp == null) {
          _tmpDownloadInProgress = null;
        } else {
          _tmpDownloadInProgress = _tmp != 0;
        }
        _item.setDownloadInProgress(_tmpDownloadInProgress);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _item.setLicenseUrl(_tmpLicenseUrl);
        final Boolean _tmpIsDrm;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDrm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDrm);
        }
        if (_tmp_1 == null) {
          _tmpIsDrm = null;
        } else {
          _tmpIsDrm = _tmp_1 != 0;
        }
        _item.setIsDrm(_tmpIsDrm);
        final Boolean _tmpIsPlayerInitiated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPlayerInitiated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayerInitiated);
        }
        if (_tmp_2 == null) {
          _tmpIsPlayerInitiated = null;
        } else {
          _tmpIsPlayerInitiated = _tmp_2 != 0;
        }
        _item.setIsPlayerInitiated(_tmpIsPlayerInitiated);
        final Long _tmpPlayerBackInitiatedTime;
        if (_cursor.isNull(_cursorIndexOfPlayerBackInitiatedTime)) {
          _tmpPlayerBackInitiatedTime = null;
        } else {
          _tmpPlayerBackInitiatedTime = _cursor.getLong(_cursorIndexOfPlayerBackInitiatedTime);
        }
        _item.setPlayerBackInitiatedTime(_tmpPlayerBackInitiatedTime);
        final String _tmpDownloadedItemId;
        if (_cursor.isNull(_cursorIndexOfDownloadedItemId)) {
          _tmpDownloadedItemId = null;
        } else {
          _tmpDownloadedItemId = _cursor.getString(_cursorIndexOfDownloadedItemId);
        }
        _item.setDownloadedItemId(_tmpDownloadedItemId);
        final String _tmpCustomData;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(_tmpCustomData);
        _result.add(_item);
      }
      // The cursor closes and the query is released in finally, after the full list has been
      // built.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Clears OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY.
  @Override
  public void deleteAllWithoutInternet() {
    __db.assertNotSuspendingTransaction();
    // The shared clear-table statement is acquired before the transaction begins and released
    // after it ends, even if execution throws, so it goes back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithoutInternet.acquire();
    __db.beginTransaction();
    try {
      // The statement's row count is ignored. Clearing an already empty table succeeds and commits
      // with zero rows removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWithoutInternet.release(_stmt);
    }
  }

  /**
   * Inserts into the second table through its OR ABORT adapter. A constraint failure is thrown
   * after endTransaction has rolled the statement back, so no partial row remains.
   */
  @Override
  public void insertWithoutInternet(final WithoutInternetOfflineDownloadsEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWithoutInternetOfflineDownloadsEntity.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds one string to the one placeholder, so only rows whose PATH equals it exactly are
   * returned. A string such as "a,b" is compared as a whole, not split into two paths.
   */
  @Override
  @NonNull
  public List<OfflineDownloadsListEntity> getDownloadsByPaths(final String path) {
    // Filters on the PATH column, while the deletion and update adapters match on TARGET_PATH. A
    // row found here is therefore removed or changed through its target path, not through this
    // path value.
    final String _sql = "SELECT * FROM OFFLINE_DOWNLOAD_LIST_ENTITY WHERE path IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL. PATH IN (NULL) is never true, so the result is an empty list.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_PATH");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_TITLE");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_URL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY_TIME");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_SIZE");
      final int _cursorIndexOfContentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_DURATION");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_PERCENTAGE");
      final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_IN_PROGRESS");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_URL");
      final int _cursorIndexOfIsDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DRM");
      final int _cursorIndexOfIsPlayerInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PLAYER_INITIATED");
      final int _cursorIndexOfPlayerBackInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYER_BACK_INITIATED_TIME");
      final int _cursorIndexOfDownloadedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_ITEM_ID");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_DATA");
      // Presized to the number of matching rows, which is zero for an unknown path.
      final List<OfflineDownloadsListEntity> _result = new ArrayList<OfflineDownloadsListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineDownloadsListEntity _item;
        _item = new OfflineDownloadsListEntity();
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSiteUrl;
        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
          _tmpSiteUrl = null;
        } else {
          _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
        }
        _item.setSiteUrl(_tmpSiteUrl);
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        _item.setExpiryTime(_tmpExpiryTime);
        final String _tmpContentSize;
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        }
        _item.setContentSize(_tmpContentSize);
        final String _tmpContentDuration;
        if (_cursor.isNull(_cursorIndexOfContentDuration)) {
          _tmpContentDuration = null;
        } else {
          _tmpContentDuration = _cursor.getString(_cursorIndexOfContentDuration);
        }
        _item.setContentDuration(_tmpContentDuration);
        final String _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getString(_cursorIndexOfDownloadedPercentage);
        }
        _item.setDownloadedPercentage(_tmpDownloadedPercentage);
        // Stored 0 reads back as false, any other number as true, and NULL as null.
        final Boolean _tmpDownloadInProgress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadInProgress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDownloadInProgress);
        }
        if (_tmp == null) {
          _tmpDownloadInProgress = null;
        } else {
          _tmpDownloadInProgress = _tmp != 0;
        }
        _item.setDownloadInProgress(_tmpDownloadInProgress);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _item.setLicenseUrl(_tmpLicenseUrl);
        final Boolean _tmpIsDrm;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDrm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDrm);
        }
        if (_tmp_1 == null) {
          _tmpIsDrm = null;
        } else {
          _tmpIsDrm = _tmp_1 != 0;
        }
        _item.setIsDrm(_tmpIsDrm);
        final Boolean _tmpIsPlayerInitiated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPlayerInitiated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayerInitiated);
        }
        if (_tmp_2 == null) {
          _tmpIsPlayerInitiated = null;
        } else {
          _tmpIsPlayerInitiated = _tmp_2 != 0;
        }
        _item.setIsPlayerInitiated(_tmpIsPlayerInitiated);
        final Long _tmpPlayerBackInitiatedTime;
        if (_cursor.isNull(_cursorIndexOfPlayerBackInitiatedTime)) {
          _tmpPlayerBackInitiatedTime = null;
        } else {
          _tmpPlayerBackInitiatedTime = _cursor.getLong(_cursorIndexOfPlayerBackInitiatedTime);
        }
        _item.setPlayerBackInitiatedTime(_tmpPlayerBackInitiatedTime);
        final String _tmpDownloadedItemId;
        if (_cursor.isNull(_cursorIndexOfDownloadedItemId)) {
          _tmpDownloadedItemId = null;
        } else {
          _tmpDownloadedItemId = _cursor.getString(_cursorIndexOfDownloadedItemId);
        }
        _item.setDownloadedItemId(_tmpDownloadedItemId);
        final String _tmpCustomData;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(_tmpCustomData);
        _result.add(_item);
      }
      // Returned after the whole cursor has been read. The finally block then closes the cursor
      // and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose PATH differs from the given string. A row whose PATH is NULL is left
   * out, because NULL NOT IN (?) is unknown in SQL rather than true.
   */
  @Override
  @NonNull
  public List<OfflineDownloadsListEntity> getDownloadsNotInPaths(final String path) {
    // NOT IN with one placeholder is the same as path <> ?. Passing null makes every comparison
    // unknown, so a null argument returns an empty list rather than every row.
    final String _sql = "SELECT * FROM OFFLINE_DOWNLOAD_LIST_ENTITY WHERE path NOT IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_PATH");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_TITLE");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_URL");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY_TIME");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_SIZE");
      final int _cursorIndexOfContentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTENT_DURATION");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_PERCENTAGE");
      final int _cursorIndexOfDownloadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_IN_PROGRESS");
      final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LICENSE_URL");
      final int _cursorIndexOfIsDrm = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DRM");
      final int _cursorIndexOfIsPlayerInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PLAYER_INITIATED");
      final int _cursorIndexOfPlayerBackInitiatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAYER_BACK_INITIATED_TIME");
      final int _cursorIndexOfDownloadedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADED_ITEM_ID");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "CUSTOM_DATA");
      // The list is sized to the rows that passed the NOT IN filter. If every row has the given
      // path, the list is empty.
      final List<OfflineDownloadsListEntity> _result = new ArrayList<OfflineDownloadsListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineDownloadsListEntity _item;
        _item = new OfflineDownloadsListEntity();
        final String _tmpTargetPath;
        if (_cursor.isNull(_cursorIndexOfTargetPath)) {
          _tmpTargetPath = null;
        } else {
          _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
        }
        _item.setTargetPath(_tmpTargetPath);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSiteUrl;
        if (_cursor.isNull(_cursorIndexOfSiteUrl)) {
          _tmpSiteUrl = null;
        } else {
          _tmpSiteUrl = _cursor.getString(_cursorIndexOfSiteUrl);
        }
        _item.setSiteUrl(_tmpSiteUrl);
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        _item.setExpiryTime(_tmpExpiryTime);
        final String _tmpContentSize;
        if (_cursor.isNull(_cursorIndexOfContentSize)) {
          _tmpContentSize = null;
        } else {
          _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
        }
        _item.setContentSize(_tmpContentSize);
        final String _tmpContentDuration;
        if (_cursor.isNull(_cursorIndexOfContentDuration)) {
          _tmpContentDuration = null;
        } else {
          _tmpContentDuration = _cursor.getString(_cursorIndexOfContentDuration);
        }
        _item.setContentDuration(_tmpContentDuration);
        final String _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getString(_cursorIndexOfDownloadedPercentage);
        }
        _item.setDownloadedPercentage(_tmpDownloadedPercentage);
        // The Boolean is rebuilt from INTEGER as in the other read methods, with NULL kept as null
        // rather than defaulting to false.
        final Boolean _tmpDownloadInProgress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadInProgress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDownloadInProgress);
        }
        if (_tmp == null) {
          _tmpDownloadInProgress = null;
        } else {
          _tmpDownloadInProgress = _tmp != 0;
        }
        _item.setDownloadInProgress(_tmpDownloadInProgress);
        final String _tmpLicenseUrl;
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null;
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
        }
        _item.setLicenseUrl(_tmpLicenseUrl);
        final Boolean _tmpIsDrm;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDrm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDrm);
        }
        if (_tmp_1 == null) {
          _tmpIsDrm = null;
        } else {
          _tmpIsDrm = _tmp_1 != 0;
        }
        _item.setIsDrm(_tmpIsDrm);
        final Boolean _tmpIsPlayerInitiated;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPlayerInitiated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlayerInitiated);
        }
        if (_tmp_2 == null) {
          _tmpIsPlayerInitiated = null;
        } else {
          _tmpIsPlayerInitiated = _tmp_2 != 0;
        }
        _item.setIsPlayerInitiated(_tmpIsPlayerInitiated);
        final Long _tmpPlayerBackInitiatedTime;
        if (_cursor.isNull(_cursorIndexOfPlayerBackInitiatedTime)) {
          _tmpPlayerBackInitiatedTime = null;
        } else {
          _tmpPlayerBackInitiatedTime = _cursor.getLong(_cursorIndexOfPlayerBackInitiatedTime);
        }
        _item.setPlayerBackInitiatedTime(_tmpPlayerBackInitiatedTime);
        final String _tmpDownloadedItemId;
        if (_cursor.isNull(_cursorIndexOfDownloadedItemId)) {
          _tmpDownloadedItemId = null;
        } else {
          _tmpDownloadedItemId = _cursor.getString(_cursorIndexOfDownloadedItemId);
        }
        _item.setDownloadedItemId(_tmpDownloadedItemId);
        final String _tmpCustomData;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
        }
        _item.setCustomData(_tmpCustomData);
        _result.add(_item);
      }
      // The list is built from plain values, so it stays valid after finally closes the cursor and
      // returns the pooled query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
