/*
 * Implements the device-cache DAO on a RoomDatabase. The constructor builds one insert adapter,
 * one update adapter and two reusable delete statements, and each interface method runs its SQL
 * through them or through a pooled query. Writes run in a database transaction that commits only
 * when the statement finishes without throwing. Reads map at most the first cursor row into a
 * CommonDeviceCache. Each interface method first asserts that it is not inside a suspending
 * transaction.
 */
package com.rensanex.smart.smarthome.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanex.smart.smarthome.database.entity.CommonDeviceCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CommonDeviceCacheDao_Impl implements CommonDeviceCacheDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transactions
   * the write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement that insertCommonDeviceCache runs.
   */
  private final EntityInsertionAdapter<CommonDeviceCache> __insertionAdapterOfCommonDeviceCache;

  /**
   * Builds and binds the UPDATE statement that updateCache runs, matching the row by its id.
   */
  private final EntityDeletionOrUpdateAdapter<CommonDeviceCache> __updateAdapterOfCommonDeviceCache;

  /**
   * Compiled once and reused across calls through acquire and release; clearCache is its only
   * user.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  /**
   * Reusable DELETE statement for deleteDeviceCache; its three parameters are bound again on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceCache;

  public CommonDeviceCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonDeviceCache = new EntityInsertionAdapter<CommonDeviceCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an entity whose id is still 0 as NULL rather than the literal 0. OR
        // ABORT makes a constraint conflict throw and undo this statement.
        return "INSERT OR ABORT INTO `CommonDeviceCache` (`id`,`userId`,`homeId`,`page`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonDeviceCache value) {
        // Parameter indexes follow the column list in the query: 1 id, 2 userId, 3 homeId, 4 page,
        // 5 cacheData.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null String cannot go through bindString, so a null homeId or cacheData is bound as
        // SQL NULL.
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfCommonDeviceCache = new EntityDeletionOrUpdateAdapter<CommonDeviceCache>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value at index 1 and once in the WHERE clause at
        // index 6. An entity whose id matches no row therefore changes nothing.
        return "UPDATE OR ABORT `CommonDeviceCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonDeviceCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CommonDeviceCache";
        return _query;
      }
    };
    // With page>?, a call with page 2 removes pages 3, 4 and so on for that home and user, and
    // keeps page 2 and below.
    this.__preparedStmtOfDeleteDeviceCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CommonDeviceCache where homeId=? and userId=? and page>?";
        return _query;
      }
    };
  }

  @Override
  public void insertCommonDeviceCache(final CommonDeviceCache deviceCache) {
    // Throws if called from inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonDeviceCache.insert(deviceCache);
      // If insert throws, this line is skipped and endTransaction rolls the insert back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final CommonDeviceCache DeviceCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count that handle returns is dropped, so the caller cannot tell whether any row
      // matched the id.
      __updateAdapterOfCommonDeviceCache.handle(DeviceCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCache() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block returns it even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCache.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCache.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceCache(final String homeId, final int userId, final int page) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceCache.acquire();
    // Parameters are bound before the transaction starts. A null homeId binds NULL, and
    // homeId=NULL is never true in SQL, so then no row is deleted.
    int _argIndex = 1;
    if (homeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, page);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceCache.release(_stmt);
    }
  }

  @Override
  public CommonDeviceCache getAllCommonDeviceCache(final String homeId, final int userId) {
    final String _sql = "SELECT * FROM CommonDeviceCache where homeId=? and userId=?";
    // Pooled query with two argument slots; release in the finally block returns it to the pool
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column, rather than reading from a wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final CommonDeviceCache _result;
      // Only the first row is mapped. If several rows share this home and user, the rest are
      // ignored, and which row comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // The constructor takes four fields, so the id is read separately and set afterwards.
        _result = new CommonDeviceCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommonDeviceCache getDeviceCache(final String homeId, final int userId, final int page) {
    // Binding follows the SQL order, not the method signature: page goes to index 2 and userId to
    // index 3.
    final String _sql = "SELECT * FROM CommonDeviceCache where homeId=? and page=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final CommonDeviceCache _result;
      // Returns the first row with this home, page and user, or null when there is none.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _result = new CommonDeviceCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
