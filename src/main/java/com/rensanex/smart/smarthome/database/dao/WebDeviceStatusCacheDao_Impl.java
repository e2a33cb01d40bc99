/*
 * Persists and loads WebDeviceStatusCache rows through the Room database handed to the
 * constructor, mapping the entity's five fields to statement arguments and back. The constructor
 * prepares an insert adapter for insertWebDeviceStatusCache and an update adapter for updateCache;
 * both are reused across calls, and each write runs in a transaction committed only if no
 * exception escapes. getWebDeviceStatusCache binds home, user and device id, reads at most one
 * row, and builds the entity before setting its id from the row.
 */
package com.rensanex.smart.smarthome.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanex.smart.smarthome.database.entity.WebDeviceStatusCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebDeviceStatusCacheDao_Impl implements WebDeviceStatusCacheDao {
  private final RoomDatabase __db;

  // Made once per DAO and shared by every insertWebDeviceStatusCache call; createQuery below
  // provides its SQL.
  private final EntityInsertionAdapter<WebDeviceStatusCache> __insertionAdapterOfWebDeviceStatusCache;

  // Shared by every updateCache call to bind an entity and run its UPDATE.
  private final EntityDeletionOrUpdateAdapter<WebDeviceStatusCache> __updateAdapterOfWebDeviceStatusCache;

  public WebDeviceStatusCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebDeviceStatusCache = new EntityInsertionAdapter<WebDeviceStatusCache>(__db) {
      @Override
      public String createQuery() {
        // With nullif, a bound id of 0 becomes NULL, so an entity whose id was never set does not
        // store 0; for an INTEGER PRIMARY KEY column SQLite assigns the next rowid instead. OR
        // ABORT throws on a constraint violation, which leaves the transaction unmarked and so
        // rolls it back.
        return "INSERT OR ABORT INTO `WebDeviceStatusCache` (`id`,`userId`,`homeId`,`deviceId`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebDeviceStatusCache value) {
        // Each position matches the column list in createQuery; the numeric fields are bound as
        // longs and null strings as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getDeviceId());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfWebDeviceStatusCache = new EntityDeletionOrUpdateAdapter<WebDeviceStatusCache>(__db) {
      @Override
      public String createQuery() {
        // Finds the row by the entity's current id and rewrites all five columns; an id with no
        // row updates nothing and does not throw.
        return "UPDATE OR ABORT `WebDeviceStatusCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`deviceId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebDeviceStatusCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getDeviceId());
        if (value.getCacheData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCacheData());
        }
        // Position 6 feeds the WHERE clause, so the id appears twice among the arguments.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insertWebDeviceStatusCache(final WebDeviceStatusCache WebDeviceStatusCache) {
    // Throws when the thread is inside a suspending transaction; otherwise the insert runs in a
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebDeviceStatusCache.insert(WebDeviceStatusCache);
      // Not reached if the insert throws, and endTransaction then discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final WebDeviceStatusCache WebDeviceStatusCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but the count is dropped, so an unknown id goes
      // unnoticed by the caller.
      __updateAdapterOfWebDeviceStatusCache.handle(WebDeviceStatusCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WebDeviceStatusCache getWebDeviceStatusCache(final String homeId, final int userId,
      final long deviceId) {
    final String _sql = "SELECT *FROM WebDeviceStatusCache where homeId=? and userId=? and deviceId=?";
    // Taken from a shared pool sized for three arguments and handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null homeId binds NULL, which never satisfies "homeId = ?", so the method then returns
    // null.
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed; it is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query selects every column, each index is looked up by name, and a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final WebDeviceStatusCache _result;
      // Only the first row is read; without ORDER BY, SQLite decides which of several matches that
      // is, and no match yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // id is not a constructor argument, so it is read from the cursor and set on the built
        // entity.
        _result = new WebDeviceStatusCache(_tmpUserId,_tmpHomeId,_tmpDeviceId,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on return and on exception alike, closing the cursor and returning the statement to
      // its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to a long, an int or a String, none of which needs
  // a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
