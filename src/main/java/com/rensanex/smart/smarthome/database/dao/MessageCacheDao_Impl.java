/*
 * Implements MessageCacheDao on a RoomDatabase. Insert and update bind the six MessageCache
 * columns into cached adapter statements, and the table wipe reuses one shared compiled DELETE;
 * each write runs inside a transaction that commits only when the statement finishes without
 * throwing. The two reads bind their filters into pooled queries, find columns by name and build
 * MessageCache objects, setting the id after construction. getAllMessageCatche returns every match
 * as a list, while getMessageCatche returns only the first match, or null. Statements, cursors and
 * queries are released in finally blocks.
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

import com.rensanex.smart.smarthome.database.entity.MessageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageCacheDao_Impl implements MessageCacheDao {
  // The database that owns every statement and transaction below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageCache> __insertionAdapterOfMessageCache;

  private final EntityDeletionOrUpdateAdapter<MessageCache> __updateAdapterOfMessageCache;

  // Holds the compiled DELETE for clearCatche so it is prepared once and then reused.
  private final SharedSQLiteStatement __preparedStmtOfClearCatche;

  public MessageCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageCache = new EntityInsertionAdapter<MessageCache>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a bound id of 0 as NULL: a new MessageCache whose id is still 0 goes in
        // with id NULL, and page and messageType go in as integers. OR ABORT throws on a
        // constraint conflict.
        return "INSERT OR ABORT INTO `MessageCache` (`id`,`userId`,`homeId`,`page`,`messageType`,`cacheData`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // A null homeId becomes SQL NULL at position 3; page and messageType are primitive ints,
        // so they are always bound as numbers.
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getMessageType());
        if (value.getCacheData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCacheData());
        }
      }
    };
    this.__updateAdapterOfMessageCache = new EntityDeletionOrUpdateAdapter<MessageCache>(__db) {
      @Override
      public String createQuery() {
        // Seven parameters: 1 to 6 carry the new values and 7 repeats the id to find the row, so
        // an update cannot move a row to another id.
        return "UPDATE OR ABORT `MessageCache` SET `id` = ?,`userId` = ?,`homeId` = ?,`page` = ?,`messageType` = ?,`cacheData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getPage());
        stmt.bindLong(5, value.getMessageType());
        if (value.getCacheData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCacheData());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfClearCatche = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageCache";
        return _query;
      }
    };
  }

  @Override
  public void insertMessageCache(final MessageCache messageCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the insert throws, the transaction is not marked successful, and endTransaction rolls
      // it back.
      __insertionAdapterOfMessageCache.insert(messageCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCache(final MessageCache messageCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows handle changed is not returned to the caller, so an update that finds
      // no row looks the same as one that does.
      __updateAdapterOfMessageCache.handle(messageCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCatche() {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared statement, and release in finally gives it back after the
    // transaction ends. A statement that is never returned stays marked in use, and each later
    // call then compiles a fresh copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCatche.acquire();
    __db.beginTransaction();
    try {
      // The statement takes no arguments and deletes every row in MessageCache; the count of
      // deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCatche.release(_stmt);
    }
  }

  @Override
  public List<MessageCache> getAllMessageCatche(final String homeId, final int userId,
      final int messageType) {
    final String _sql = "SELECT * FROM MessageCache where homeId=? and userId=? and  messageType=?";
    // A pooled query with three slots, bound in the order of the placeholders: homeId first, then
    // userId, then messageType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null homeId binds SQL NULL, which the = comparison never matches, so the list comes back
    // empty.
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, messageType);
    __db.assertNotSuspendingTransaction();
    // The cursor is returned uncopied and the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by column name makes the SELECT * column order irrelevant; a missing column throws
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      // No matches give an empty list, not null; the cursor count sets the initial capacity.
      final List<MessageCache> _result = new ArrayList<MessageCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageCache _item;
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
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        // Arguments follow the constructor order userId, homeId, page, messageType, cacheData. For
        // example, a row with id 7, userId 3, homeId "h1", page 2 and messageType 1 becomes new
        // MessageCache(3, "h1", 2, 1, data), followed by setId(7).
        _item = new MessageCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpMessageType,_tmpCacheData);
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
  public MessageCache getMessageCatche(final String homeId, final int userId,
      final int messageType, final int page) {
    final String _sql = "SELECT * FROM MessageCache where homeId=? and userId=? and messageType=? and page=?";
    // Four slots, with page last; the binding order must match the order of the placeholders in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, messageType);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCacheData = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheData");
      final MessageCache _result;
      // Only the first matching row is mapped; an extra row for the same page is ignored, and a
      // page that is not stored gives null.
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
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final String _tmpCacheData;
        if (_cursor.isNull(_cursorIndexOfCacheData)) {
          _tmpCacheData = null;
        } else {
          _tmpCacheData = _cursor.getString(_cursorIndexOfCacheData);
        }
        _result = new MessageCache(_tmpUserId,_tmpHomeId,_tmpPage,_tmpMessageType,_tmpCacheData);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id is not a constructor argument, so it is assigned after the object is built.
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

  // No type converters are needed: id is a long, homeId and cacheData are Strings, and the rest
  // are ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
