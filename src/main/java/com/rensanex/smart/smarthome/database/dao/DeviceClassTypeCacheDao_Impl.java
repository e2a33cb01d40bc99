/*
 * Reads and writes DeviceClassTypeCache rows through a Room database, each holding userId, homeId
 * and a cacheData string under a numeric id. Inserts and id-matched updates go through adapters
 * built once in the constructor, and each runs inside its own transaction that commits only if the
 * statement succeeds. clearCatche reuses one compiled DELETE for the whole table.
 * getDeviceClassTypeCache binds homeId and userId into a pooled query and turns the first matching
 * row back into an entity, or returns null.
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

import com.rensanex.smart.smarthome.database.entity.DeviceClassTypeCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceClassTypeCacheDao_Impl implements DeviceClassTypeCacheDao {
  /**
   * Every method runs against this database; it opens the transactions and compiles the statements
   * held by the adapters and the shared DELETE.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceClassTypeCache> __insertionAdapterOfDeviceClassTypeCache;

  private final EntityDeletionOrUpdateAdapter<DeviceClassTypeCache> __updateAdapterOfDeviceClassTypeCache;

  /**
   * Holds one compiled DELETE that clearCatche acquires and releases on each call, so the SQL is
   * compiled once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  public DeviceClassTypeCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceClassTypeCache = new EntityInsertionAdapter<DeviceClassTypeCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity still has id 0 and keeps any other id as
        // given; OR ABORT turns a constraint conflict into an exception, which leaves the
        // surrounding transaction uncommitted.
        return "INSERT OR ABORT INTO `DeviceClassTypeCache` (`id`,`userId`,`homeId`,`cacheData`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceClassTypeCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null homeId or cacheData is stored as SQL NULL through bindNull rather than
        // bindString.
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        if (value.getCacheData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfDeviceClassTypeCache = new EntityDeletionOrUpdateAdapter<DeviceClassTypeCache>(__db) {
      @Override
      public String createQuery() {
        // The id fills both the SET list and the WHERE clause, so the row with this id is
        // rewritten in place; e.g. an entity with id 7 touches only row 7, and an id that matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `DeviceClassTypeCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceClassTypeCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        if (value.getCacheData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCacheData());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Deviceclasstypecache";
        return _query;
      }
    };
  }

  @Override
  public void insertDeviceClassTypeCache(final DeviceClassTypeCache deviceClassTypeCache) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceClassTypeCache.insert(deviceClassTypeCache);
      // Reached only if insert returns normally; if insert throws, endTransaction in finally rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final DeviceClassTypeCache deviceClassTypeCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is discarded here, so a caller
      // cannot tell an unknown id from a successful update.
      __updateAdapterOfDeviceClassTypeCache.handle(deviceClassTypeCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCatche.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCatche.release(_stmt);
    }
  }

  @Override
  public DeviceClassTypeCache getDeviceClassTypeCache(final String homeId, final int userId) {
    final String _sql = "SELECT *FROM DeviceClassTypeCache where homeId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null homeId is bound as NULL, and homeId=NULL is never true in SQL, so a null homeId
    // always makes this method return null.
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read; a column missing from the
      // result throws here instead of a wrong field being read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final DeviceClassTypeCache _result;
      // Only the first row is read, and no match gives null. The query has no ORDER BY, so if
      // several rows share the homeId and userId, which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // The constructor takes every column except id, which is set afterwards from the same row.
        _result = new DeviceClassTypeCache(_tmpUserId,_tmpHomeId,_tmpCacheData);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the pooled query is
      // returned; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to int, long or String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
