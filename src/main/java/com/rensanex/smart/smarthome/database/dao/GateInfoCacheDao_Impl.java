/*
 * Room implementation of GateInfoCacheDao, caching one text payload per gate for each home and
 * user. The constructor builds an insert adapter, an update adapter and one shared delete
 * statement, all bound to the same database. Both delete methods reuse that single statement,
 * since their SQL is identical. Writes run in their own transaction that is rolled back if the
 * statement throws. Reads map cursor rows to GateInfoCache and always close the cursor and release
 * the query.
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

import com.rensanex.smart.smarthome.database.entity.GateInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GateInfoCacheDao_Impl implements GateInfoCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GateInfoCache> __insertionAdapterOfGateInfoCache;

  private final EntityDeletionOrUpdateAdapter<GateInfoCache> __updateAdapterOfGateInfoCache;

  /**
   * Used by both deleteAllGateInfoCache and deleteAll; acquire and release keep one compiled copy
   * for reuse across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGateInfoCache;

  public GateInfoCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGateInfoCache = new EntityInsertionAdapter<GateInfoCache>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity without an id gets its key from the
        // table when id is an integer primary key. The five placeholders are filled by bind in
        // column order: id, userId, homeId, gateId, cacheData.
        return "INSERT OR ABORT INTO `GateInfoCache` (`id`,`userId`,`homeId`,`gateId`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GateInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        // gateId is bound as a long with no null check; only homeId and cacheData may be null.
        stmt.bindLong(4, value.getGateId());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfGateInfoCache = new EntityDeletionOrUpdateAdapter<GateInfoCache>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the row's current id, taken from the entity, so only an entity
        // carrying a stored id changes a row.
        return "UPDATE OR ABORT `GateInfoCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`gateId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GateInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getGateId());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
        // The same id fills both the SET and the WHERE, so the row keeps its key.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllGateInfoCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GateInfoCache where homeId=? and userId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertGateWayInfoCache(final GateInfoCache GateWayInfoCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an ABORT conflict insert throws, setTransactionSuccessful is skipped, and
      // endTransaction rolls the insert back.
      __insertionAdapterOfGateInfoCache.insert(GateWayInfoCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final GateInfoCache GateWayInfoCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row updates nothing and raises no error.
      __updateAdapterOfGateInfoCache.handle(GateWayInfoCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGateInfoCache(final String homeId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction opens and released in finally after it closes, so the shared
    // statement is always returned, even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGateInfoCache.acquire();
    // A null homeId is bound as NULL; since NULL never equals anything in SQL, that call deletes
    // no rows.
    if (homeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, homeId);
    }
    _stmt.bindLong(2, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGateInfoCache.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final String homeId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the same shared statement as deleteAllGateInfoCache, so the two calls behave the
    // same.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGateInfoCache.acquire();
    if (homeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, homeId);
    }
    _stmt.bindLong(2, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGateInfoCache.release(_stmt);
    }
  }

  @Override
  public GateInfoCache getGateWayInfoCache(final String homeId, final int userId,
      final long getId) {
    // The third parameter, named getId, is bound to the gateId column. Only the first matching row
    // is used, and null is returned when there is none.
    final String _sql = "SELECT *FROM GateInfoCache where homeId=? and userId=? and gateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, getId);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable; the finally block closes it and returns the
    // pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfGateId = CursorUtil.getColumnIndexOrThrow(_cursor, "gateId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final GateInfoCache _result;
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final long _tmpGateId;
        _tmpGateId = _cursor.getLong(_cursorIndexOfGateId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // id is not a constructor argument, so it is read separately and applied with setId.
        _result = new GateInfoCache(_tmpUserId,_tmpHomeId,_tmpGateId,_tmpCacheData);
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

  @Override
  public List<GateInfoCache> getAllGateInfoCache(final String homeId, final int userId) {
    final String _sql = "SELECT *FROM GateInfoCache where homeId=? and userId=?";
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
    // No ORDER BY is given, so gates come back in SQLite's own order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfGateId = CursorUtil.getColumnIndexOrThrow(_cursor, "gateId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // Sized from the row count; with no match the result is an empty list, not null.
      final List<GateInfoCache> _result = new ArrayList<GateInfoCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GateInfoCache _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final long _tmpGateId;
        _tmpGateId = _cursor.getLong(_cursorIndexOfGateId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _item = new GateInfoCache(_tmpUserId,_tmpHomeId,_tmpGateId,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no column needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
