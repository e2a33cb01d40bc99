/*
 * Implements the scene-cache DAO on a RoomDatabase. The constructor prepares an insert adapter, an
 * update adapter and two reusable delete statements, and each interface method runs its SQL
 * through one of them or through a pooled query. Writes are wrapped in a transaction that commits
 * only when no exception escapes. The list query maps every row, and the single query maps at most
 * the first. Each interface method first asserts that it is not inside a suspending transaction.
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

import com.rensanex.smart.smarthome.database.entity.CommonSceneCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CommonSceneCacheDao_Impl implements CommonSceneCacheDao {
  /**
   * Shared database handle that the adapters and statements compile against, and that supplies the
   * write transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binder for insertCommonSceneCache.
   */
  private final EntityInsertionAdapter<CommonSceneCache> __insertionAdapterOfCommonSceneCache;

  /**
   * Holds the UPDATE statement and its binder for updateCommonSceneCache; the row is matched by
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<CommonSceneCache> __updateAdapterOfCommonSceneCache;

  /**
   * Compiled once and handed out through acquire and release on each clearCatche call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  /**
   * Reused by deleteCommonSceneCache; its home, user and page parameters are bound again on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommonSceneCache;

  public CommonSceneCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonSceneCache = new EntityInsertionAdapter<CommonSceneCache>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 passes through nullif and is inserted as NULL, not 0. Under OR ABORT, a
        // constraint conflict throws and cancels this insert.
        return "INSERT OR ABORT INTO `CommonSceneCache` (`id`,`userId`,`homeId`,`page`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonSceneCache value) {
        // Bind indexes follow the column list: id, userId, homeId, page, cacheData.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // bindString cannot take null, so a null homeId or cacheData is stored as SQL NULL.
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
    this.__updateAdapterOfCommonSceneCache = new EntityDeletionOrUpdateAdapter<CommonSceneCache>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, at index 1 in SET and at index 6 in WHERE. An entity with an
        // unknown id updates no row.
        return "UPDATE OR ABORT `CommonSceneCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonSceneCache value) {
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
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CommonSceneCache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommonSceneCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A call with page 0 keeps only page 0 and deletes pages 1 and up for that home and user.
        final String _query = "DELETE FROM CommonSceneCache where homeId=? and userId=? and page>?";
        return _query;
      }
    };
  }

  @Override
  public void insertCommonSceneCache(final CommonSceneCache commonSceneCache) {
    // Throws if the caller is inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonSceneCache.insert(commonSceneCache);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCommonSceneCache(final CommonSceneCache commonSceneCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but that count is discarded here.
      __updateAdapterOfCommonSceneCache.handle(commonSceneCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is released in the finally block, even if the delete throws.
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
  public void deleteCommonSceneCache(final String homeId, final int userId, final int page) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommonSceneCache.acquire();
    // Binding happens before the transaction begins. With a null homeId the clause homeId=NULL is
    // never true, so nothing is deleted.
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
      __preparedStmtOfDeleteCommonSceneCache.release(_stmt);
    }
  }

  @Override
  public List<CommonSceneCache> getAllCommonsceneCatche(final String homeId, final int userId) {
    final String _sql = "SELECT * FROM CommonSceneCache where homeId=? and userId=?";
    // Pooled query with two argument slots, released back to the pool after the cursor closes.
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
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if a column is missing from the result, instead of reading a wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // The list is presized to the row count. With no matching rows it stays empty and is
      // returned as is, never null.
      final List<CommonSceneCache> _result = new ArrayList<CommonSceneCache>(_cursor.getCount());
      // One entity per row, in cursor order; with no ORDER BY, that order is not fixed.
      while(_cursor.moveToNext()) {
        final CommonSceneCache _item;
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
        // The constructor takes four fields; the id is read from its own column and set
        // afterwards.
        _item = new CommonSceneCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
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
  public CommonSceneCache getCommonSceneCache(final String homeId, final int userId,
      final int page) {
    // Parameters are bound in SQL order, homeId, page and then userId, which differs from the
    // method's parameter order.
    final String _sql = "SELECT * FROM CommonSceneCache where homeId=? and page=? and userId=?";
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
      final CommonSceneCache _result;
      // Maps only the first matching row; any further rows with the same home, page and user are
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
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _result = new CommonSceneCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No match yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because each column maps to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
