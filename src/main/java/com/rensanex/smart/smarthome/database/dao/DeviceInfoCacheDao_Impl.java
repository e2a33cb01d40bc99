/*
 * Stores and reads DeviceInfoCache rows in a Room database, each carrying userId, homeId,
 * deviceId, an onLine flag, gateId and a cacheData string under a numeric id. Inserts and
 * id-matched updates run through adapters built once in the constructor, each inside its own
 * transaction that commits only when the statement succeeds. The three queries bind their filters
 * into a pooled RoomSQLiteQuery and map each cursor row back to an entity with the same steps,
 * then close the cursor and release the query in finally. getDeviceInfoCache yields one entity or
 * null, while the two list queries yield an empty list when nothing matches.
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

import com.rensanex.smart.smarthome.database.entity.DeviceInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceInfoCacheDao_Impl implements DeviceInfoCacheDao {
  /**
   * Shared by every method; it opens the transactions and compiles the statements that both
   * adapters use.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for each insert; it binds the entity through bind below and runs the
   * INSERT.
   */
  private final EntityInsertionAdapter<DeviceInfoCache> __insertionAdapterOfDeviceInfoCache;

  private final EntityDeletionOrUpdateAdapter<DeviceInfoCache> __updateAdapterOfDeviceInfoCache;

  public DeviceInfoCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfoCache = new EntityInsertionAdapter<DeviceInfoCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a NULL id when the entity still has id 0 and keeps any other id; OR
        // ABORT turns a constraint conflict into an exception, which leaves the surrounding
        // transaction uncommitted.
        return "INSERT OR ABORT INTO `DeviceInfoCache` (`id`,`userId`,`homeId`,`deviceId`,`onLine`,`gateId`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getDeviceId());
        final int _tmp;
        // SQLite has no boolean column type, so onLine is written as 1 for true and 0 for false;
        // the queries below read any nonzero value back as true.
        _tmp = value.isOnLine() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getGateId());
        if (value.getCacheData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfDeviceInfoCache = new EntityDeletionOrUpdateAdapter<DeviceInfoCache>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the entity, and the WHERE clause selects the row by the
        // same id, so the id itself never changes; an entity whose id matches no row updates
        // nothing.
        return "UPDATE OR ABORT `DeviceInfoCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`deviceId` = ?,`onLine` = ?,`gateId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getDeviceId());
        final int _tmp;
        _tmp = value.isOnLine() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getGateId());
        if (value.getCacheData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCacheData());
        }
        // Position 8 feeds the WHERE clause; the id is bound twice because the SQL names it in
        // both SET and WHERE.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insertDeviceInfoCache(final DeviceInfoCache deviceInfoCache) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceInfoCache.insert(deviceInfoCache);
      // Marks the transaction for commit only after insert returns; if insert throws,
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final DeviceInfoCache deviceInfoCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle counts the rows changed, but the count is discarded, so an update with an unknown
      // id passes silently.
      __updateAdapterOfDeviceInfoCache.handle(deviceInfoCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceInfoCache getDeviceInfoCache(final String homeId, final int userId,
      final long deviceId) {
    final String _sql = "SELECT *FROM DeviceInfoCache where homeId=? and userId=? and deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null homeId binds NULL, and homeId=NULL never matches in SQL, so the lookup then returns
    // null whatever userId and deviceId are.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before any row is read; a column missing from the
      // result throws instead of a field being misread.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfOnLine = CursorUtil.getColumnIndexOrThrow(_cursor, "onLine");
      final int _cursorIndexOfGateId = CursorUtil.getColumnIndexOrThrow(_cursor, "gateId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final DeviceInfoCache _result;
      // Only the first matching row is used, and no row gives null. If several rows share homeId,
      // userId and deviceId, the lack of ORDER BY leaves the choice among them open.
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
        final boolean _tmpOnLine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnLine);
        // Reverses the adapters' 1/0 encoding: 0 reads as false, and 1 or any other nonzero value
        // reads as true.
        _tmpOnLine = _tmp != 0;
        final long _tmpGateId;
        _tmpGateId = _cursor.getLong(_cursorIndexOfGateId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // The constructor takes every column except id, which is set afterwards from the same row.
        _result = new DeviceInfoCache(_tmpUserId,_tmpHomeId,_tmpDeviceId,_tmpOnLine,_tmpGateId,_tmpCacheData);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the pooled query is
      // returned; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceInfoCache> getAllDeviceInfoCache(final int userId) {
    // Filters by userId only, so rows from every home and every gateId of that user come back.
    final String _sql = "SELECT *FROM DeviceInfoCache where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfOnLine = CursorUtil.getColumnIndexOrThrow(_cursor, "onLine");
      final int _cursorIndexOfGateId = CursorUtil.getColumnIndexOrThrow(_cursor, "gateId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // Sized to the row count up front; with no matching rows the loop never runs, and an empty
      // list, not null, is returned.
      final List<DeviceInfoCache> _result = new ArrayList<DeviceInfoCache>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext maps each row, the first one
      // included, exactly once in cursor order.
      while(_cursor.moveToNext()) {
        final DeviceInfoCache _item;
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
        final boolean _tmpOnLine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnLine);
        _tmpOnLine = _tmp != 0;
        final long _tmpGateId;
        _tmpGateId = _cursor.getLong(_cursorIndexOfGateId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _item = new DeviceInfoCache(_tmpUserId,_tmpHomeId,_tmpDeviceId,_tmpOnLine,_tmpGateId,_tmpCacheData);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceInfoCache> getGateAllSubDevices(final String homeId, final int userId,
      final long gateId) {
    // Lists the rows under one gateId within a home and user; as in getDeviceInfoCache, a null
    // homeId binds NULL and matches nothing, which gives an empty list.
    final String _sql = "SELECT *FROM DeviceInfoCache where homeId=? and userId=? and gateId=?";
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
    _statement.bindLong(_argIndex, gateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfOnLine = CursorUtil.getColumnIndexOrThrow(_cursor, "onLine");
      final int _cursorIndexOfGateId = CursorUtil.getColumnIndexOrThrow(_cursor, "gateId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // Same mapping as getAllDeviceInfoCache; e.g. three stored rows with this homeId, userId and
      // gateId 5 give a three-item list in cursor order.
      final List<DeviceInfoCache> _result = new ArrayList<DeviceInfoCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceInfoCache _item;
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
        final boolean _tmpOnLine;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnLine);
        _tmpOnLine = _tmp != 0;
        final long _tmpGateId;
        _tmpGateId = _cursor.getLong(_cursorIndexOfGateId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _item = new DeviceInfoCache(_tmpUserId,_tmpHomeId,_tmpDeviceId,_tmpOnLine,_tmpGateId,_tmpCacheData);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to int, long, boolean or String
   * without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
