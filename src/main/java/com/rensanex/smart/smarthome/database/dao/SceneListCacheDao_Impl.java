/*
 * Reads and writes rows of the SceneListCache table, each holding a cacheData string for one home,
 * user, scene type and page. Every write runs inside a transaction on the shared RoomDatabase.
 * Inserts and updates go through adapters that bind an entity's fields to fixed statements, while
 * the two deletes reuse shared statements that are acquired, run and then released. Reads bind
 * their filters into a pooled query, map each cursor row back into a SceneListCache, and return
 * the query to the pool once the cursor is closed.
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

import com.rensanex.smart.smarthome.database.entity.SceneListCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneListCacheDao_Impl implements SceneListCacheDao {
  // Database that every statement and transaction in this class runs against; the adapters and
  // shared statements below are all built on it in the constructor.
  private final RoomDatabase __db;

  // Binds id, userId, homeId, page, sceneType and cacheData, in that order, to the insert
  // statement; the bind indexes must match the column list in its query.
  private final EntityInsertionAdapter<SceneListCache> __insertionAdapterOfSceneListCache;

  // Binds all six columns plus the id again for the WHERE clause, so one entity rewrites at most
  // the row with the same id.
  private final EntityDeletionOrUpdateAdapter<SceneListCache> __updateAdapterOfSceneListCache;

  // Compiled once and reused by clearCatche; each use must be released so that the next call can
  // acquire it again.
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  // Shared statement for deleteSceneListCache, which binds its four placeholders on every call
  // before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSceneListCache;

  public SceneListCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneListCache = new EntityInsertionAdapter<SceneListCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is passed to the insert as NULL through nullif, and any other id is passed
        // unchanged; with OR ABORT a constraint conflict ends the statement with an error.
        return "INSERT OR ABORT INTO `SceneListCache` (`id`,`userId`,`homeId`,`page`,`sceneType`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SceneListCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null homeId is stored as SQL NULL rather than as a string; cacheData at index 6
        // follows the same rule.
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getSceneType());
        if (value.getCacheData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfSceneListCache = new EntityDeletionOrUpdateAdapter<SceneListCache>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row whose id matches, including id itself, which is set to
        // the same value; if no row has that id, the table is left unchanged.
        return "UPDATE OR ABORT `SceneListCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`sceneType` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SceneListCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getSceneType());
        if (value.getCacheData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCacheData());
        }
        // Index 7 fills the WHERE clause, so the entity's own id picks the row to rewrite.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SceneListCache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSceneListCache = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only pages strictly above the given one, for the matching home, user and scene
        // type.
        final String _query = "DELETE FROM SceneListCache where homeId=? and userId=? and sceneType=? and page>?";
        return _query;
      }
    };
  }

  @Override
  public void insertSceneListCache(final SceneListCache sceneListCache) {
    // Fails fast if called inside a suspending transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneListCache.insert(sceneListCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SceneListCache sceneListCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; the affected-row count it returns is not used,
      // so updating an id that has no row passes without error.
      __updateAdapterOfSceneListCache.handle(sceneListCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so it goes back even when the delete throws.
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
  public void deleteSceneListCache(final String homeId, final int useId, final int sceneType,
      final int page) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSceneListCache.acquire();
    // A null homeId is bound as SQL NULL, and because homeId=NULL is never true in SQL, nothing is
    // deleted in that case.
    int _argIndex = 1;
    if (homeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, useId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sceneType);
    _argIndex = 4;
    // For example, page 2 deletes pages 3, 4 and higher but keeps pages 1 and 2 for that home,
    // user and scene type.
    _stmt.bindLong(_argIndex, page);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSceneListCache.release(_stmt);
    }
  }

  @Override
  public List<SceneListCache> getAllSceneListCatche(final String homeId, final int useId,
      final int sceneType) {
    final String _sql = "SELECT * FROM SceneListCache where homeId=? and userId=? and sceneType=?";
    // Takes a pooled query with three argument slots, one for each placeholder in the SQL; the
    // query is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, useId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sceneType);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; a missing column throws instead of
      // letting the loop read the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // The list is sized to the row count up front; zero matching rows gives an empty list, not
      // null.
      final List<SceneListCache> _result = new ArrayList<SceneListCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SceneListCache _item;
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
        final int _tmpSceneType;
        _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _item = new SceneListCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpSceneType,_tmpCacheData);
        // The constructor takes no id, so the id is set afterwards from the same row.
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
  public SceneListCache getSceneListCache(final String homeId, final int useId,
      final int sceneType, final int page) {
    final String _sql = "SELECT * FROM SceneListCache where homeId=? and userId=? and sceneType=? and page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, useId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sceneType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final SceneListCache _result;
      // Only the first matching row is mapped; if several rows share this home, user, scene type
      // and page, the rest are ignored.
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
        final int _tmpSceneType;
        _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _result = new SceneListCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpSceneType,_tmpCacheData);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that these queries need no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
