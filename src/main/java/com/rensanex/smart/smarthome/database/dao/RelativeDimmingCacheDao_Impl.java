/*
 * Implements the dimming-cache DAO against a RoomDatabase by pairing fixed SQL statements with
 * binders that copy entity fields into positional parameters. The constructor builds one insertion
 * adapter and one update adapter, and every later call reuses them. Both write methods wrap their
 * adapter call in a transaction that commits only when the adapter returns without throwing. The
 * read method binds the device id, runs the query and rebuilds an entity from the first row. All
 * three methods first assert that they are not running inside a suspending transaction.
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

import com.rensanex.smart.smarthome.database.entity.RelativeDimmingCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelativeDimmingCacheDao_Impl implements RelativeDimmingCacheDao {
  // Database handle used by both adapters and all three methods; every statement and transaction
  // runs on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RelativeDimmingCache> __insertionAdapterOfRelativeDimmingCache;

  private final EntityDeletionOrUpdateAdapter<RelativeDimmingCache> __updateAdapterOfRelativeDimmingCache;

  public RelativeDimmingCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelativeDimmingCache = new EntityInsertionAdapter<RelativeDimmingCache>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of 0, so the table can supply the key.
        // Any other id, such as 7, is inserted as given, and OR ABORT makes a conflicting row fail
        // the insert.
        return "INSERT OR ABORT INTO `RelativeDimmingCache` (`id`,`deviceId`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RelativeDimmingCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceId());
        // The value column is the only nullable field, so a null string is written as SQL NULL
        // instead of being passed to bindString.
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__updateAdapterOfRelativeDimmingCache = new EntityDeletionOrUpdateAdapter<RelativeDimmingCache>(__db) {
      @Override
      protected String createQuery() {
        // The id is both assigned and used as the WHERE key, so parameter 4 repeats it. An entity
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `RelativeDimmingCache` SET `id` = ?,`deviceId` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RelativeDimmingCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceId());
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertRelativeDimmingCache(RelativeDimmingCache relativeDimmingCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelativeDimmingCache.insert(relativeDimmingCache);
      // Marking success before endTransaction lets the insert commit. If the adapter throws, this
      // line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(RelativeDimmingCache relativeDimmingCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity; the method ignores the count of affected
      // rows.
      __updateAdapterOfRelativeDimmingCache.handle(relativeDimmingCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RelativeDimmingCache getRelativeDimmingCache(long deviceId) {
    final String _sql = "SELECT *FROM RelativeDimmingCache where deviceId=?";
    // Takes a pooled query with one argument slot; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final RelativeDimmingCache _result;
      // Only the first row is read. When nothing matches, _result stays null and is returned as
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        // The entity is built from deviceId and value, and the primary key is set afterwards
        // through setId.
        _result = new RelativeDimmingCache(_tmpDeviceId,_tmpValue);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
