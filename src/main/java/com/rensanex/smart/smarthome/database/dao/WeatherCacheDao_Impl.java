/*
 * Stores and fetches WeatherCache rows, each holding a cacheData string for one home and user. The
 * insert and the update each bind an entity's fields through an adapter inside a transaction on
 * the shared RoomDatabase. The single read binds home and user into a pooled query and rebuilds a
 * WeatherCache from the first matching row.
 */
package com.rensanex.smart.smarthome.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanex.smart.smarthome.database.entity.WeatherCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherCacheDao_Impl implements WeatherCacheDao {
  private final RoomDatabase __db;

  // Binds id, userId, homeId and cacheData, in that order, to the four placeholders of the insert.
  private final EntityInsertionAdapter<WeatherCache> __insertionAdapterOfWeatherCache;

  // Binds the four columns, then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<WeatherCache> __updateAdapterOfWeatherCache;

  public WeatherCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherCache = new EntityInsertionAdapter<WeatherCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL for the insert and leaves other ids alone; OR ABORT
        // makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `WeatherCache` (`id`,`userId`,`homeId`,`cacheData`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final WeatherCache value) {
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
      }
    };
    this.__updateAdapterOfWeatherCache = new EntityDeletionOrUpdateAdapter<WeatherCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row with a matching id, setting id to the value it already
        // has.
        return "UPDATE OR ABORT `WeatherCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final WeatherCache value) {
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
        // The fifth value is the WHERE id, so the entity's id decides which row changes.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insertWeatherCache(final WeatherCache weatherCache) {
    // A throwing insert skips setTransactionSuccessful, so endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherCache.insert(weatherCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final WeatherCache weatherCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row count is ignored, so an id with no row is updated without error.
      __updateAdapterOfWeatherCache.handle(weatherCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WeatherCache getWeatherCache(final String homeId, final int userId) {
    final String _sql = "SELECT *FROM WeatherCache where homeId=? and userId=?";
    // Two argument slots, for homeId and userId; the query is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null homeId makes homeId=NULL, which SQL never treats as true, so the method returns null.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final WeatherCache _result;
      // Only the first row is mapped, so if one home and user have several rows, the others are
      // ignored.
      if (_cursor.moveToFirst()) {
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
        _result = new WeatherCache(_tmpUserId,_tmpHomeId,_tmpCacheData);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        // Null means no row for this home and user yet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
