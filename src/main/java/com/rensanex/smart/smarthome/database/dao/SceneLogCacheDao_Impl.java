/*
 * Reads and writes rows of the SceneLogCache table, each holding a cacheData string for one home,
 * user and page. Inserts and updates bind an entity's fields to fixed statements through adapters,
 * and clearing reuses one shared statement. Each of these writes runs in its own transaction on
 * the shared RoomDatabase. Reads bind their filters into a pooled query and rebuild a
 * SceneLogCache from each cursor row before closing the cursor and releasing the query.
 */
package com.rensanex.smart.smarthome.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensanex.smart.smarthome.database.entity.SceneLogCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneLogCacheDao_Impl implements SceneLogCacheDao {
  private final RoomDatabase __db;

  // Binds id, userId, homeId, page and cacheData, in that order, to the five placeholders of the
  // insert.
  private final EntityInsertionAdapter<SceneLogCache> __insertionAdapterOfSceneLogCache;

  // Binds the five columns and then the id once more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<SceneLogCache> __updateAdapterOfSceneLogCache;

  // Reused by every clearCatche call; it is acquired and released around each run.
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  public SceneLogCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneLogCache = new EntityInsertionAdapter<SceneLogCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 reaches the insert as NULL through nullif, and any other id is kept as is; a
        // constraint conflict aborts the statement with an error.
        return "INSERT OR ABORT INTO `SceneLogCache` (`id`,`userId`,`homeId`,`page`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SceneLogCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null homeId becomes SQL NULL; cacheData at index 5 is handled the same way.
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
    this.__updateAdapterOfSceneLogCache = new EntityDeletionOrUpdateAdapter<SceneLogCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Overwrites all columns of the row with the given id, writing the id back to itself; if
        // no row matches, nothing changes.
        return "UPDATE OR ABORT `SceneLogCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SceneLogCache value) {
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
        // The sixth value feeds WHERE `id` = ?, so the entity's own id chooses the target row.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SCENELOGCACHE";
        return _query;
      }
    };
  }

  @Override
  public void insertSceneLogCache(final SceneLogCache sceneLogCache) {
    // If the insert throws, setTransactionSuccessful never runs and endTransaction rolls the work
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneLogCache.insert(sceneLogCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final SceneLogCache cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows that handle returns is dropped, so an update that matches no row
      // is silent.
      __updateAdapterOfSceneLogCache.handle(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the
    // statement is returned even on failure.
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
  public List<SceneLogCache> getAllSceneLogCatche(final String homeId, final int userId) {
    final String _sql = "SELECT * FROM SCENELOGCACHE where homeId=? and userId=?";
    // Pooled query with two argument slots, one for homeId and one for userId; it is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null homeId the filter homeId=NULL is never true in SQL, so the result is an empty
    // list.
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed; finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once; a column missing from the result makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // Capacity follows the row count; with no rows the method returns an empty list, not null.
      final List<SceneLogCache> _result = new ArrayList<SceneLogCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SceneLogCache _item;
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
        _item = new SceneLogCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
        // The id is not a constructor argument, so it is copied from the row after construction.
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
  public SceneLogCache getSceneLogCache(final String homeId, final int userId, final int page) {
    final String _sql = "SELECT * FROM SCENELOGCACHE where homeId=? and userId=? and page=?";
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
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final SceneLogCache _result;
      // Only the first row is read; any further rows for the same home, user and page are skipped.
      if (_cursor.moveToFirst()) {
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
        _result = new SceneLogCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpCacheData);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        // Null signals that no row matched, and callers must handle it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // These queries use no type converters, so an empty list is returned.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
