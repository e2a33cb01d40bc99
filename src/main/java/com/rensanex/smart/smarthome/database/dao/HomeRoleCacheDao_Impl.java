/*
 * Implements HomeRoleCacheDao on a RoomDatabase. Insert and update bind all four HomeRoleCache
 * columns into cached adapter statements and run them inside a transaction that commits only when
 * the statement completes without throwing. The lookup binds homeId and userId into a pooled query
 * and turns at most the first matching row into a HomeRoleCache, returning null when nothing
 * matches. The cursor and query are released in a finally block on every path.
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

import com.rensanex.smart.smarthome.database.entity.HomeRoleCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeRoleCacheDao_Impl implements HomeRoleCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeRoleCache> __insertionAdapterOfHomeRoleCache;

  private final EntityDeletionOrUpdateAdapter<HomeRoleCache> __updateAdapterOfHomeRoleCache;

  public HomeRoleCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeRoleCache = new EntityInsertionAdapter<HomeRoleCache>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a bound id of 0 as NULL, so an unsaved object with id 0 does not insert
        // key 0; OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `HomeRoleCache` (`id`,`userId`,`homeId`,`cacheData`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeRoleCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // homeId and cacheData are nullable; each null is bound as SQL NULL at its own fixed
        // position, 3 or 4.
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
    this.__updateAdapterOfHomeRoleCache = new EntityDeletionOrUpdateAdapter<HomeRoleCache>(__db) {
      @Override
      public String createQuery() {
        // Five parameters: 1 to 4 carry the new values and 5 repeats the id to find the row, so
        // the id column keeps its value.
        return "UPDATE OR ABORT `HomeRoleCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeRoleCache value) {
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
  }

  @Override
  public void insertHomeRoleCache(final HomeRoleCache homeRoleCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A thrown insert skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfHomeRoleCache.insert(homeRoleCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final HomeRoleCache homeRoleCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that finds no row with this id leaves the table as it was and still commits.
      __updateAdapterOfHomeRoleCache.handle(homeRoleCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeRoleCache getHomeRoleCache(final String homeId, final int userId) {
    final String _sql = "SELECT *FROM  HomeRoleCache where homeId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null homeId is bound as SQL NULL, and homeId = NULL is never true in SQL, so the lookup
    // then returns null.
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; a column absent from the table throws here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final HomeRoleCache _result;
      // Only the first row is read: further rows with the same homeId and userId are ignored, and
      // an empty cursor yields null.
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
        // The constructor has no id parameter, so the primary key is copied in with setId
        // afterwards.
        _result = new HomeRoleCache(_tmpUserId,_tmpHomeId,_tmpCacheData);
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

  // No type converters are required; every column is a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
