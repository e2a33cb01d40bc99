/*
 * Room data-access object for the DeviceListCache table: it stores, updates, deletes and reads
 * cached device-list pages keyed by home, user, class type, class id, room and page. The
 * constructor builds one insert adapter, one update adapter and two shared delete statements, all
 * bound to the same database, and the methods reuse them on each call. Every write runs inside its
 * own database transaction that is marked successful only after the statement returns, so a
 * failing write is rolled back. Reads build a fresh query, map each cursor row to a
 * DeviceListCache, and close the cursor and release the query in a finally block.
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

import com.rensanex.smart.smarthome.database.entity.DeviceListCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceListCacheDao_Impl implements DeviceListCacheDao {
  /**
   * Database that owns every statement below; each adapter and shared statement is created against
   * it, so they all work on the same connection pool and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eight columns of an entity into the INSERT below; built once and reused by every
   * insert call.
   */
  private final EntityInsertionAdapter<DeviceListCache> __insertionAdapterOfDeviceListCache;

  /**
   * Binds an entity into the UPDATE below, which matches the row by its id.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceListCache> __updateAdapterOfDeviceListCache;

  /**
   * Compiled once and handed out through acquire and release, so the table-wide delete is not
   * recompiled on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  /**
   * Shared delete that drops the pages after a given page for one home, user, class type, class id
   * and room.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceListCache;

  public DeviceListCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceListCache = new EntityInsertionAdapter<DeviceListCache>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column order, and bind below must fill them in that
        // same order. nullif turns an id of 0 into NULL, so a new entity with id 0 is inserted
        // without a fixed key and the table supplies one when id is an integer primary key. OR
        // ABORT makes a constraint conflict stop the statement with an exception instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `DeviceListCache` (`id`,`userId`,`homeId`,`page`,`classType`,`classId`,`roomId`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceListCache value) {
        // id, userId, page and classType are bound as longs with no null check. The four String
        // columns are checked first, because a null is bound with bindNull rather than bindString.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getClassType());
        if (value.getClassId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClassId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoomId());
        }
        if (value.getCacheData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfDeviceListCache = new EntityDeletionOrUpdateAdapter<DeviceListCache>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 set every column, including id itself; placeholder 9 is the id used
        // to find the row, so an entity whose id matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `DeviceListCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`classType` = ?,`classId` = ?,`roomId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceListCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getClassType());
        if (value.getClassId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClassId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoomId());
        }
        if (value.getCacheData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCacheData());
        }
        // The WHERE placeholder takes the entity's current id, so update works only on an entity
        // that already carries the id of a stored row, such as one read back through the queries
        // below.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceListCache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceListCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // page>? keeps the given page and everything before it. For example, with page 2 the rows
        // for pages 3 and 4 under the same home, user, class type, class id and room are deleted,
        // while pages 1 and 2 stay. A null homeId, classId or roomId is bound as NULL, and because
        // SQL equality with NULL is never true, such a call deletes nothing.
        final String _query = "DELETE FROM DeviceListCache where homeId=? and userId=? and classType=? and classId=? and roomId=? and page>?";
        return _query;
      }
    };
  }

  @Override
  public void insertDeviceListCache(final DeviceListCache deviceListCache) {
    // Room rejects this blocking call when the current thread is inside a coroutine transaction;
    // the check comes before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: if insert throws, for example on an ABORT conflict,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceListCache.insert(deviceListCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceListCache deviceListCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; the count of changed rows it produces is not
      // passed back to the caller.
      __updateAdapterOfDeviceListCache.handle(deviceListCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so a failed delete still returns it for reuse by the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCatche.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this removes every row, for all homes and users.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCatche.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceListCache(final String homeId, final int userId, final int classtype,
      final String classId, final String roomId, final int page) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceListCache.acquire();
    // All six placeholders are bound before the transaction opens. Their order must match the SQL:
    // homeId, userId, classType, classId, roomId, page.
    if (homeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, homeId);
    }
    _stmt.bindLong(2, userId);
    _stmt.bindLong(3, classtype);
    if (classId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, classId);
    }
    if (roomId == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, roomId);
    }
    _stmt.bindLong(6, page);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller receives it
      // unbound and ready to bind again.
      __preparedStmtOfDeleteDeviceListCache.release(_stmt);
    }
  }

  @Override
  public List<DeviceListCache> getDeviceListCatche(final String homeId, final int uerId,
      final int classType, final String classId, final String roomId) {
    // Returns every page for one home, user, class type, class id and room, with no page filter
    // and no ORDER BY, so the rows come back in whatever order SQLite yields them. A null String
    // argument is bound as NULL and matches no row.
    final String _sql = "SELECT * FROM DeviceListCache where homeId=? and userId=? and classType=? and classId=? and roomId=?";
    // The second argument is the number of placeholders in the SQL, 5 here, which sets how many
    // arguments the pooled query holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, uerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, classType);
    _argIndex = 4;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 5;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable; the finally block below closes it and returns
    // the pooled query even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // The list is sized from the row count, so an empty result returns an empty list and never
      // null.
      final List<DeviceListCache> _result = new ArrayList<DeviceListCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceListCache _item;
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
        final int _tmpClassType;
        _tmpClassType = _cursor.getInt(_cursorIndexOfClassType);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // The constructor takes every column except id, so id is read separately and set on the
        // object afterwards with setId.
        _item = new DeviceListCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpClassType,_tmpClassId,_tmpRoomId,_tmpCacheData);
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

  @Override
  public DeviceListCache getDeviceListCache(final String homeId, final int userId,
      final int classType, final String classId, final String roomId, final int page) {
    // Same filter as the list query plus page=?, so at most one page is expected.
    final String _sql = "SELECT * FROM DeviceListCache where homeId=? and userId=? and classType=? and classId=? and roomId=? and page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, classType);
    _argIndex = 4;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 5;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final DeviceListCache _result;
      // Only the first row is mapped; if several rows share the same filter values, the others are
      // ignored.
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
        final int _tmpClassType;
        _tmpClassType = _cursor.getInt(_cursorIndexOfClassType);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _result = new DeviceListCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpClassType,_tmpClassId,_tmpRoomId,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // With no matching row, null is returned rather than an exception, so callers must check
        // for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceListCache> getAllDeviceListCatche(final String homeId, final int userId) {
    // Returns every cached page for one home and user, across all class types, classes and rooms.
    final String _sql = "SELECT * FROM DeviceListCache where homeId=? and userId=?";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "classType");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final List<DeviceListCache> _result = new ArrayList<DeviceListCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceListCache _item;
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
        final int _tmpClassType;
        _tmpClassType = _cursor.getInt(_cursorIndexOfClassType);
        final String _tmpClassId;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpClassId = null;
        } else {
          _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        }
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _item = new DeviceListCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpClassType,_tmpClassId,_tmpRoomId,_tmpCacheData);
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
   * Lists the type converters this DAO needs; it returns an empty list because every column maps
   * to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
