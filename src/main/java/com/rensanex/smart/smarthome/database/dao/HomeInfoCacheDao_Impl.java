/*
 * Implements HomeInfoCacheDao on a RoomDatabase with statements bound by hand. Writes go through
 * an insertion adapter, an update adapter or one shared DELETE statement, each wrapped in a
 * transaction that commits only if the statement returns without throwing. The read binds userId
 * into a pooled query, walks the cursor and builds one HomeInfoCache per row. Cursors and pooled
 * statements are released in finally blocks, so an exception leaves none of them held.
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

import com.rensanex.smart.smarthome.database.entity.HomeInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeInfoCacheDao_Impl implements HomeInfoCacheDao {
  // The database that every adapter and query below runs against and whose transactions wrap each
  // write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeInfoCache> __insertionAdapterOfHomeInfoCache;

  private final EntityDeletionOrUpdateAdapter<HomeInfoCache> __updateAdapterOfHomeInfoCache;

  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  public HomeInfoCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeInfoCache = new EntityInsertionAdapter<HomeInfoCache>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new HomeInfoCache whose id is still 0 is
        // written with id NULL rather than 0. OR ABORT makes a constraint conflict throw and
        // abandon the statement.
        return "INSERT OR ABORT INTO `HomeInfoCache` (`id`,`userId`,`cacheData`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // cacheData is a nullable String; a null is bound as SQL NULL instead of being passed to
        // bindString.
        if (value.getCacheData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfHomeInfoCache = new EntityDeletionOrUpdateAdapter<HomeInfoCache>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on parameter 4, which gets the same id as parameter 1, so an update
        // never moves a row to another id. An id with no row changes nothing and raises no error.
        return "UPDATE OR ABORT `HomeInfoCache` SET `id` = ?,`userId` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeInfoCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getCacheData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCacheData());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    // One compiled DELETE reused across calls; acquire lends it out and release must hand it back.
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeInfoCache where userId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertHomeInfoCache(final HomeInfoCache homeInfoCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfHomeInfoCache.insert(homeInfoCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final HomeInfoCache homeInfoCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle counts the rows it changed, but that count is not passed back to the caller.
      __updateAdapterOfHomeInfoCache.handle(homeInfoCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche(final int userId) {
    __db.assertNotSuspendingTransaction();
    // userId is bound before the transaction opens; the statement goes back to the shared slot in
    // finally, after the transaction has ended, even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCatche.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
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
  public List<HomeInfoCache> getAllHomeInfoCache(final int userId) {
    final String _sql = "SELECT *FROM HomeInfoCache where userId=?";
    // A pooled query with one argument slot; it is released in finally only after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor without copying it, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so their order in SELECT * does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // A user with no rows gets an empty list, not null; the cursor count presizes it.
      final List<HomeInfoCache> _result = new ArrayList<HomeInfoCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeInfoCache _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // The constructor takes only userId and cacheData, so the primary key is set afterwards
        // from the id column.
        _item = new HomeInfoCache(_tmpUserId,_tmpCacheData);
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

  // No type converters are needed because every column maps to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
