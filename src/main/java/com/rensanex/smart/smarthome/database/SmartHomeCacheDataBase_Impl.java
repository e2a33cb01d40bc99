/*
 * Defines a local SQLite cache store for the Room runtime and hands out the DAO objects that read
 * and write it. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in a RoomOpenHelper
 * and asks the configured factory for the real helper; the delegate's create, drop, open and
 * validate callbacks run only when that helper opens the file. createInvalidationTracker names the
 * same tables so observers hear of writes, and clearAllTables empties them in one transaction
 * followed by a checkpoint and VACUUM. Fifteen tables pair a userId with a nullable cacheData
 * payload and a few key columns, while RelativeDimmingCache stores only a deviceId and a value.
 * Each DAO accessor builds its implementation once, passing this database, and keeps it in a
 * volatile field shared across threads.
 */
package com.rensanex.smart.smarthome.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rensanex.smart.smarthome.database.dao.CommonDeviceCacheDao;
import com.rensanex.smart.smarthome.database.dao.CommonDeviceCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.CommonSceneCacheDao;
import com.rensanex.smart.smarthome.database.dao.CommonSceneCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.DeviceClassTypeCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceClassTypeCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.DeviceInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceInfoCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.DeviceListCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceListCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.GateInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.GateInfoCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.RelativeDimmingCacheDao;
import com.rensanex.smart.smarthome.database.dao.RelativeDimmingCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.HomeInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.HomeInfoCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.HomeRoleCacheDao;
import com.rensanex.smart.smarthome.database.dao.HomeRoleCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.MessageCacheDao;
import com.rensanex.smart.smarthome.database.dao.MessageCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.SceneListCacheDao;
import com.rensanex.smart.smarthome.database.dao.SceneListCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.SceneLogCacheDao;
import com.rensanex.smart.smarthome.database.dao.SceneLogCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.WeatherCacheDao;
import com.rensanex.smart.smarthome.database.dao.WeatherCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.WebCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.WebDeviceInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebDeviceInfoCacheDao_Impl;
import com.rensanex.smart.smarthome.database.dao.WebDeviceStatusCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebDeviceStatusCacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding sixteen cache tables at schema version 3. It builds the open helper,
 * checks the live schema against the entity layout, and hands out one lazily created DAO per
 * table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartHomeCacheDataBase_Impl extends SmartHomeCacheDataBase {
  // Holds the DAO built on the first commonDeviceDao() call and stays null until then. Because it
  // is volatile, the unlocked null check in the accessor sees either null or a fully constructed
  // object.
  private volatile CommonDeviceCacheDao _commonDeviceCacheDao;

  // Each DAO field from here on follows the same rule: it is null until its accessor first runs,
  // then set once under the database lock and reused for the life of this object.
  private volatile CommonSceneCacheDao _commonSceneCacheDao;

  private volatile DeviceListCacheDao _deviceListCacheDao;

  private volatile SceneListCacheDao _sceneListCacheDao;

  private volatile SceneLogCacheDao _sceneLogCacheDao;

  private volatile WeatherCacheDao _weatherCacheDao;

  private volatile HomeInfoCacheDao _homeInfoCacheDao;

  private volatile DeviceClassTypeCacheDao _deviceClassTypeCacheDao;

  private volatile HomeRoleCacheDao _homeRoleCacheDao;

  private volatile MessageCacheDao _messageCacheDao;

  private volatile WebCacheDao _webCacheDao;

  private volatile WebDeviceInfoCacheDao _webDeviceInfoCacheDao;

  private volatile WebDeviceStatusCacheDao _webDeviceStatusCacheDao;

  private volatile DeviceInfoCacheDao _deviceInfoCacheDao;

  private volatile GateInfoCacheDao _gateInfoCacheDao;

  // Backs relativeDimmingCacheDao(), the DAO for the one table that has no userId or homeId
  // column.
  private volatile RelativeDimmingCacheDao _relativeDimmingCacheDao;

  // Nothing in this method opens the file. The delegate callbacks below fire later, when the
  // returned helper is first asked for a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. The first string after the delegate is the identity hash and must match
    // the value written into room_master_table. The second is the older-style hash, used for files
    // that lack that table. Any change to the tables below needs a new version and new hashes
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Room calls this for a brand-new file, and again after dropAllTables during a destructive
      // fallback. IF NOT EXISTS keeps a rerun from failing on a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table starts with an INTEGER PRIMARY KEY AUTOINCREMENT id. It aliases the SQLite
        // rowid and keeps a high-water mark in sqlite_sequence, so an id freed by a delete is not
        // handed out again. Here page is NOT NULL, while homeId and cacheData accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonDeviceCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `cacheData` TEXT)");
        // Same five-column layout as CommonDeviceCache. Because the table names differ, rows with
        // identical userId, homeId and page values still never mix between the two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonSceneCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `cacheData` TEXT)");
        // No index or UNIQUE constraint is declared on any table. The schema therefore allows
        // several rows with the same userId, homeId, page, classType, classId and roomId; keeping
        // one row per key is up to whatever code writes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceListCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `classType` INTEGER NOT NULL, `classId` TEXT, `roomId` TEXT, `cacheData` TEXT)");
        // sceneType sits beside page as a second NOT NULL integer, so one user and home can hold
        // separate pages per scene type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneListCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `cacheData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneLogCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `cacheData` TEXT)");
        // WeatherCache has no page column, only userId and homeId above the payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `cacheData` TEXT)");
        // HomeInfoCache is the only table keyed by userId alone, with no homeId column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeInfoCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `cacheData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceClassTypeCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `cacheData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeRoleCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `cacheData` TEXT)");
        // messageType, like sceneType, is NOT NULL. A raw SQL insert that omits it fails instead
        // of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `page` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `cacheData` TEXT)");
        // key is a nullable TEXT column. Backticks wrap it, as they wrap every identifier in these
        // statements, so the name is always read as an identifier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `key` TEXT, `cacheData` TEXT)");
        // WebDeviceInfoCache and the WebDeviceStatusCache table that follows share an identical
        // layout, with deviceId as a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebDeviceInfoCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `deviceId` INTEGER NOT NULL, `cacheData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebDeviceStatusCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `deviceId` INTEGER NOT NULL, `cacheData` TEXT)");
        // DeviceInfoCache has seven columns, the most of any table. onLine and gateId are NOT NULL
        // integers, and the validation below expects exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceInfoCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `deviceId` INTEGER NOT NULL, `onLine` INTEGER NOT NULL, `gateId` INTEGER NOT NULL, `cacheData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GateInfoCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `homeId` TEXT, `gateId` INTEGER NOT NULL, `cacheData` TEXT)");
        // RelativeDimmingCache breaks the pattern: only id, a NOT NULL deviceId and a nullable
        // TEXT value, with no userId, homeId or cacheData.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RelativeDimmingCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` INTEGER NOT NULL, `value` TEXT)");
        // Room's bookkeeping table lives in the same file. Its layout comes from Room rather than
        // from any entity, and dropAllTables leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id 42 row is the one Room reads back to compare with the identity hash handed to
        // RoomOpenHelper. INSERT OR REPLACE keeps exactly one row there even when createAllTables
        // runs again after a destructive fallback.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b7e0c9d4f1a8e6355c0d1f7a9e4b3c2')");
      }

      // Room calls this when an upgrade or downgrade has no Migration path and destructive
      // fallback is enabled, then calls createAllTables, so every row in these tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order does not matter because no table declares a foreign key. Each table
        // created above needs a matching DROP here, or a destructive fallback would leave the old
        // table behind.
        _db.execSQL("DROP TABLE IF EXISTS `CommonDeviceCache`");
        _db.execSQL("DROP TABLE IF EXISTS `CommonSceneCache`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceListCache`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneListCache`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneLogCache`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherCache`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeInfoCache`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceClassTypeCache`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeRoleCache`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageCache`");
        _db.execSQL("DROP TABLE IF EXISTS `WebCache`");
        _db.execSQL("DROP TABLE IF EXISTS `WebDeviceInfoCache`");
        _db.execSQL("DROP TABLE IF EXISTS `WebDeviceStatusCache`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceInfoCache`");
        _db.execSQL("DROP TABLE IF EXISTS `GateInfoCache`");
        _db.execSQL("DROP TABLE IF EXISTS `RelativeDimmingCache`");
        // mCallbacks is the base class's list of builder callbacks and is null when none were
        // added, hence the guard. Each callback hears onDestructiveMigration only after every
        // table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file. By this point createAllTables has built the tables and
      // written the identity row, so builder callbacks may insert seed rows here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, upgrade or downgrade step has finished, so callbacks
      // see the final schema.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open handle in the base class before anything else. Code reached from the
        // tracker setup or the callbacks that goes through this database object then finds an open
        // connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection; the tracker uses it to record
        // writes to the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, after the handle is stored and the tracker is
        // initialised.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before the first Migration step. It removes any Room FTS content-sync triggers so
      // migrations can rebuild tables without them firing. No FTS table is created above.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables declared, nothing needs to be recreated after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called by RoomOpenHelper once migrations have run, to compare the expected layout with the
      // live one. Tables are checked one at a time in a fixed order, and the first mismatch
      // returns a failed result that Room turns into an exception, stopping the open. Tables after
      // that mismatch are not inspected.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity hint equals the five columns put next. It only sizes the map and has no
        // effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsCommonDeviceCache = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and origin. id is notNull with position 1, the single key column, and every other column
        // uses 0. A null default means no DEFAULT clause, matching the CREATE statement.
        _columnsCommonDeviceCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDeviceCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false mirrors the missing NOT NULL on homeId in createAllTables. Changing either
        // side alone makes validation fail with both layouts printed.
        _columnsCommonDeviceCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDeviceCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonDeviceCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the expected layout has no foreign keys or indices. An index
        // added to the live table outside Room would also make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonDeviceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonDeviceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonDeviceCache = new TableInfo("CommonDeviceCache", _columnsCommonDeviceCache, _foreignKeysCommonDeviceCache, _indicesCommonDeviceCache);
        final TableInfo _existingCommonDeviceCache = TableInfo.read(_db, "CommonDeviceCache");
        // equals compares the table name, columns, foreign keys and indices. For columns it looks
        // at affinity, notNull and primary-key position, among other fields.
        if (!_infoCommonDeviceCache.equals(_existingCommonDeviceCache)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts on separate lines; this is the text that appears in the resulting exception.
          return new RoomOpenHelper.ValidationResult(false, "CommonDeviceCache(com.rensanex.smart.smarthome.database.entity.CommonDeviceCache).\n"
                  + " Expected:\n" + _infoCommonDeviceCache + "\n"
                  + " Found:\n" + _existingCommonDeviceCache);
        }
        // CommonSceneCache repeats the CommonDeviceCache check column for column. Both entities
        // must therefore keep this same five-field layout to pass validation.
        final HashMap<String, TableInfo.Column> _columnsCommonSceneCache = new HashMap<String, TableInfo.Column>(5);
        _columnsCommonSceneCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSceneCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSceneCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSceneCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSceneCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonSceneCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonSceneCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonSceneCache = new TableInfo("CommonSceneCache", _columnsCommonSceneCache, _foreignKeysCommonSceneCache, _indicesCommonSceneCache);
        final TableInfo _existingCommonSceneCache = TableInfo.read(_db, "CommonSceneCache");
        if (!_infoCommonSceneCache.equals(_existingCommonSceneCache)) {
          return new RoomOpenHelper.ValidationResult(false, "CommonSceneCache(com.rensanex.smart.smarthome.database.entity.CommonSceneCache).\n"
                  + " Expected:\n" + _infoCommonSceneCache + "\n"
                  + " Found:\n" + _existingCommonSceneCache);
        }
        // Eight columns: page and classType are notNull integers, and classId and roomId are
        // nullable text, exactly as in the DeviceListCache CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDeviceListCache = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceListCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("classType", new TableInfo.Column("classType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceListCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceListCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceListCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceListCache = new TableInfo("DeviceListCache", _columnsDeviceListCache, _foreignKeysDeviceListCache, _indicesDeviceListCache);
        final TableInfo _existingDeviceListCache = TableInfo.read(_db, "DeviceListCache");
        if (!_infoDeviceListCache.equals(_existingDeviceListCache)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceListCache(com.rensanex.smart.smarthome.database.entity.DeviceListCache).\n"
                  + " Expected:\n" + _infoDeviceListCache + "\n"
                  + " Found:\n" + _existingDeviceListCache);
        }
        // Six columns. sceneType is the notNull integer key that CommonSceneCache does not have.
        final HashMap<String, TableInfo.Column> _columnsSceneListCache = new HashMap<String, TableInfo.Column>(6);
        _columnsSceneListCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneListCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneListCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneListCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneListCache.put("sceneType", new TableInfo.Column("sceneType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneListCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneListCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneListCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneListCache = new TableInfo("SceneListCache", _columnsSceneListCache, _foreignKeysSceneListCache, _indicesSceneListCache);
        final TableInfo _existingSceneListCache = TableInfo.read(_db, "SceneListCache");
        if (!_infoSceneListCache.equals(_existingSceneListCache)) {
          return new RoomOpenHelper.ValidationResult(false, "SceneListCache(com.rensanex.smart.smarthome.database.entity.SceneListCache).\n"
                  + " Expected:\n" + _infoSceneListCache + "\n"
                  + " Found:\n" + _existingSceneListCache);
        }
        // SceneLogCache expects the same five columns as the two Common tables checked above.
        final HashMap<String, TableInfo.Column> _columnsSceneLogCache = new HashMap<String, TableInfo.Column>(5);
        _columnsSceneLogCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneLogCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneLogCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneLogCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneLogCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneLogCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneLogCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneLogCache = new TableInfo("SceneLogCache", _columnsSceneLogCache, _foreignKeysSceneLogCache, _indicesSceneLogCache);
        final TableInfo _existingSceneLogCache = TableInfo.read(_db, "SceneLogCache");
        if (!_infoSceneLogCache.equals(_existingSceneLogCache)) {
          return new RoomOpenHelper.ValidationResult(false, "SceneLogCache(com.rensanex.smart.smarthome.database.entity.SceneLogCache).\n"
                  + " Expected:\n" + _infoSceneLogCache + "\n"
                  + " Found:\n" + _existingSceneLogCache);
        }
        // Four columns and no page, matching WeatherCache's CREATE statement. DeviceClassTypeCache
        // and HomeRoleCache below expect this same shape.
        final HashMap<String, TableInfo.Column> _columnsWeatherCache = new HashMap<String, TableInfo.Column>(4);
        _columnsWeatherCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherCache = new TableInfo("WeatherCache", _columnsWeatherCache, _foreignKeysWeatherCache, _indicesWeatherCache);
        final TableInfo _existingWeatherCache = TableInfo.read(_db, "WeatherCache");
        if (!_infoWeatherCache.equals(_existingWeatherCache)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherCache(com.rensanex.smart.smarthome.database.entity.WeatherCache).\n"
                  + " Expected:\n" + _infoWeatherCache + "\n"
                  + " Found:\n" + _existingWeatherCache);
        }
        // Only three columns. HomeInfoCache has no homeId, so a live table that had gained one
        // would fail here.
        final HashMap<String, TableInfo.Column> _columnsHomeInfoCache = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeInfoCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeInfoCache = new TableInfo("HomeInfoCache", _columnsHomeInfoCache, _foreignKeysHomeInfoCache, _indicesHomeInfoCache);
        final TableInfo _existingHomeInfoCache = TableInfo.read(_db, "HomeInfoCache");
        if (!_infoHomeInfoCache.equals(_existingHomeInfoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeInfoCache(com.rensanex.smart.smarthome.database.entity.HomeInfoCache).\n"
                  + " Expected:\n" + _infoHomeInfoCache + "\n"
                  + " Found:\n" + _existingHomeInfoCache);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceClassTypeCache = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceClassTypeCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceClassTypeCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceClassTypeCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceClassTypeCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceClassTypeCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceClassTypeCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceClassTypeCache = new TableInfo("DeviceClassTypeCache", _columnsDeviceClassTypeCache, _foreignKeysDeviceClassTypeCache, _indicesDeviceClassTypeCache);
        final TableInfo _existingDeviceClassTypeCache = TableInfo.read(_db, "DeviceClassTypeCache");
        if (!_infoDeviceClassTypeCache.equals(_existingDeviceClassTypeCache)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceClassTypeCache(com.rensanex.smart.smarthome.database.entity.DeviceClassTypeCache).\n"
                  + " Expected:\n" + _infoDeviceClassTypeCache + "\n"
                  + " Found:\n" + _existingDeviceClassTypeCache);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeRoleCache = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeRoleCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRoleCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRoleCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRoleCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeRoleCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeRoleCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeRoleCache = new TableInfo("HomeRoleCache", _columnsHomeRoleCache, _foreignKeysHomeRoleCache, _indicesHomeRoleCache);
        final TableInfo _existingHomeRoleCache = TableInfo.read(_db, "HomeRoleCache");
        if (!_infoHomeRoleCache.equals(_existingHomeRoleCache)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeRoleCache(com.rensanex.smart.smarthome.database.entity.HomeRoleCache).\n"
                  + " Expected:\n" + _infoHomeRoleCache + "\n"
                  + " Found:\n" + _existingHomeRoleCache);
        }
        // Capacity 6 covers the two notNull integers page and messageType along with the shared
        // columns.
        final HashMap<String, TableInfo.Column> _columnsMessageCache = new HashMap<String, TableInfo.Column>(6);
        _columnsMessageCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageCache.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageCache = new TableInfo("MessageCache", _columnsMessageCache, _foreignKeysMessageCache, _indicesMessageCache);
        final TableInfo _existingMessageCache = TableInfo.read(_db, "MessageCache");
        if (!_infoMessageCache.equals(_existingMessageCache)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageCache(com.rensanex.smart.smarthome.database.entity.MessageCache).\n"
                  + " Expected:\n" + _infoMessageCache + "\n"
                  + " Found:\n" + _existingMessageCache);
        }
        // WebCache replaces page with a nullable text column named key.
        final HashMap<String, TableInfo.Column> _columnsWebCache = new HashMap<String, TableInfo.Column>(5);
        _columnsWebCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCache.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebCache = new TableInfo("WebCache", _columnsWebCache, _foreignKeysWebCache, _indicesWebCache);
        final TableInfo _existingWebCache = TableInfo.read(_db, "WebCache");
        if (!_infoWebCache.equals(_existingWebCache)) {
          return new RoomOpenHelper.ValidationResult(false, "WebCache(com.rensanex.smart.smarthome.database.entity.WebCache).\n"
                  + " Expected:\n" + _infoWebCache + "\n"
                  + " Found:\n" + _existingWebCache);
        }
        // WebDeviceInfoCache and WebDeviceStatusCache expect the same layout, with deviceId as a
        // notNull integer and no page.
        final HashMap<String, TableInfo.Column> _columnsWebDeviceInfoCache = new HashMap<String, TableInfo.Column>(5);
        _columnsWebDeviceInfoCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceInfoCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceInfoCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceInfoCache.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceInfoCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebDeviceInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebDeviceInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebDeviceInfoCache = new TableInfo("WebDeviceInfoCache", _columnsWebDeviceInfoCache, _foreignKeysWebDeviceInfoCache, _indicesWebDeviceInfoCache);
        final TableInfo _existingWebDeviceInfoCache = TableInfo.read(_db, "WebDeviceInfoCache");
        if (!_infoWebDeviceInfoCache.equals(_existingWebDeviceInfoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "WebDeviceInfoCache(com.rensanex.smart.smarthome.database.entity.WebDeviceInfoCache).\n"
                  + " Expected:\n" + _infoWebDeviceInfoCache + "\n"
                  + " Found:\n" + _existingWebDeviceInfoCache);
        }
        final HashMap<String, TableInfo.Column> _columnsWebDeviceStatusCache = new HashMap<String, TableInfo.Column>(5);
        _columnsWebDeviceStatusCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceStatusCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceStatusCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceStatusCache.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebDeviceStatusCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebDeviceStatusCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebDeviceStatusCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebDeviceStatusCache = new TableInfo("WebDeviceStatusCache", _columnsWebDeviceStatusCache, _foreignKeysWebDeviceStatusCache, _indicesWebDeviceStatusCache);
        final TableInfo _existingWebDeviceStatusCache = TableInfo.read(_db, "WebDeviceStatusCache");
        if (!_infoWebDeviceStatusCache.equals(_existingWebDeviceStatusCache)) {
          return new RoomOpenHelper.ValidationResult(false, "WebDeviceStatusCache(com.rensanex.smart.smarthome.database.entity.WebDeviceStatusCache).\n"
                  + " Expected:\n" + _infoWebDeviceStatusCache + "\n"
                  + " Found:\n" + _existingWebDeviceStatusCache);
        }
        // Seven columns, the most of any table checked here. onLine and gateId are notNull
        // integers, just as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoCache = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceInfoCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("onLine", new TableInfo.Column("onLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("gateId", new TableInfo.Column("gateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoCache = new TableInfo("DeviceInfoCache", _columnsDeviceInfoCache, _foreignKeysDeviceInfoCache, _indicesDeviceInfoCache);
        final TableInfo _existingDeviceInfoCache = TableInfo.read(_db, "DeviceInfoCache");
        if (!_infoDeviceInfoCache.equals(_existingDeviceInfoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceInfoCache(com.rensanex.smart.smarthome.database.entity.DeviceInfoCache).\n"
                  + " Expected:\n" + _infoDeviceInfoCache + "\n"
                  + " Found:\n" + _existingDeviceInfoCache);
        }
        // GateInfoCache is the last table compared. Getting past its check means every earlier
        // comparison matched too.
        final HashMap<String, TableInfo.Column> _columnsGateInfoCache = new HashMap<String, TableInfo.Column>(5);
        _columnsGateInfoCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateInfoCache.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateInfoCache.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateInfoCache.put("gateId", new TableInfo.Column("gateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateInfoCache.put("cacheData", new TableInfo.Column("cacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGateInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGateInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGateInfoCache = new TableInfo("GateInfoCache", _columnsGateInfoCache, _foreignKeysGateInfoCache, _indicesGateInfoCache);
        final TableInfo _existingGateInfoCache = TableInfo.read(_db, "GateInfoCache");
        if (!_infoGateInfoCache.equals(_existingGateInfoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "GateInfoCache(com.rensanex.smart.smarthome.database.entity.GateInfoCache).\n"
                  + " Expected:\n" + _infoGateInfoCache + "\n"
                  + " Found:\n" + _existingGateInfoCache);
        }
        // A passing result carries no message and lets RoomOpenHelper go on to finish the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b7e0c9d4f1a8e6355c0d1f7a9e4b3c2", "9d0a6f3e2c5b47e18a3f6c2d0b9e7a41");
    // The file name comes from the Room configuration. With a null name, the SQLite helper opens
    // an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the framework SQLite one unless the builder was given another. Either way,
    // the RoomOpenHelper callback built above receives the create, upgrade, downgrade and open
    // events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker records which of these tables change so Room can notify observers. The names
  // listed here must match the tables created in createAllTables exactly.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All sixteen names are listed, RelativeDimmingCache included. The tracker rejects an observer
    // that names a table missing from this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommonDeviceCache","CommonSceneCache","DeviceListCache","SceneListCache","SceneLogCache","WeatherCache","HomeInfoCache","DeviceClassTypeCache","HomeRoleCache","MessageCache","WebCache","WebDeviceInfoCache","WebDeviceStatusCache","DeviceInfoCache","GateInfoCache","RelativeDimmingCache");
  }

  // Deletes the rows in every table created above but keeps the tables themselves and
  // room_master_table, so the identity check still passes on the next open.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because sixteen deletes, a checkpoint and a VACUUM
    // can block for a long time.
    super.assertNotMainThread();
    // Asking for the writable database opens the file if it is not open yet, so this call can
    // itself run createAllTables or a migration before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the RoomDatabase wrapper rather than on _db directly.
      // That way Room's own transaction handling, including the invalidation tracker's
      // bookkeeping, covers these deletes.
      super.beginTransaction();
      // DELETE without WHERE clears the rows but does not reset sqlite_sequence. If
      // CommonDeviceCache last issued id 7, its next row after clearing still gets 8.
      _db.execSQL("DELETE FROM `CommonDeviceCache`");
      _db.execSQL("DELETE FROM `CommonSceneCache`");
      _db.execSQL("DELETE FROM `DeviceListCache`");
      _db.execSQL("DELETE FROM `SceneListCache`");
      _db.execSQL("DELETE FROM `SceneLogCache`");
      _db.execSQL("DELETE FROM `WeatherCache`");
      _db.execSQL("DELETE FROM `HomeInfoCache`");
      _db.execSQL("DELETE FROM `DeviceClassTypeCache`");
      _db.execSQL("DELETE FROM `HomeRoleCache`");
      _db.execSQL("DELETE FROM `MessageCache`");
      _db.execSQL("DELETE FROM `WebCache`");
      _db.execSQL("DELETE FROM `WebDeviceInfoCache`");
      _db.execSQL("DELETE FROM `WebDeviceStatusCache`");
      _db.execSQL("DELETE FROM `DeviceInfoCache`");
      _db.execSQL("DELETE FROM `GateInfoCache`");
      _db.execSQL("DELETE FROM `RelativeDimmingCache`");
      // Marking success is the last step in the try. If any DELETE throws, this is skipped and
      // endTransaction rolls back all sixteen deletes together.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs first because VACUUM cannot run inside an open transaction, and the
      // checkpoint can only move committed pages.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // inTransaction is still true when clearAllTables was called inside an outer transaction,
      // since endTransaction then closed only the nested level. VACUUM is skipped in that case;
      // otherwise it rewrites the file and returns freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room's
  // initialization reads this map to match them against the converters given to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommonDeviceCacheDao.class, CommonDeviceCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonSceneCacheDao.class, CommonSceneCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceListCacheDao.class, DeviceListCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneListCacheDao.class, SceneListCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneLogCacheDao.class, SceneLogCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeatherCacheDao.class, WeatherCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeInfoCacheDao.class, HomeInfoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceClassTypeCacheDao.class, DeviceClassTypeCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeRoleCacheDao.class, HomeRoleCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageCacheDao.class, MessageCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebCacheDao.class, WebCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebDeviceInfoCacheDao.class, WebDeviceInfoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebDeviceStatusCacheDao.class, WebDeviceStatusCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInfoCacheDao.class, DeviceInfoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GateInfoCacheDao.class, GateInfoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RelativeDimmingCacheDao.class, RelativeDimmingCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No AutoMigrationSpec classes are needed, so the returned set is always empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations. Moving a file from an earlier version to 3 therefore needs a Migration
  // from the builder or a destructive fallback; without either, opening fails.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments returns an empty fixed-size list.
    return Arrays.asList();
  }

  // Double-checked locking: an unlocked read of the volatile field serves each call after the
  // first. Only a null result takes the lock, and a second check inside it keeps racing threads
  // from each building a DAO.
  @Override
  public CommonDeviceCacheDao commonDeviceDao() {
    // Fast path: once the DAO exists, the volatile read alone returns it without locking.
    if (_commonDeviceCacheDao != null) {
      return _commonDeviceCacheDao;
    } else {
      // All sixteen accessors lock this same database object. First-time construction of different
      // DAOs is therefore serialized, and any other code synchronizing on this object waits as
      // well.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have built the DAO
        // between the unlocked read and acquiring the monitor. Without this check, two instances
        // could be created and a caller handed one the field no longer holds.
        if(_commonDeviceCacheDao == null) {
          // The implementation is constructed with this database instance while the lock is held.
          _commonDeviceCacheDao = new CommonDeviceCacheDao_Impl(this);
        }
        // Returned from inside the lock, so the caller gets the instance the field now holds, the
        // same one every later call returns.
        return _commonDeviceCacheDao;
      }
    }
  }

  // Same double-checked creation as commonDeviceDao, applied to _commonSceneCacheDao.
  @Override
  public CommonSceneCacheDao commonSceneCacheDao() {
    if (_commonSceneCacheDao != null) {
      return _commonSceneCacheDao;
    } else {
      synchronized(this) {
        if(_commonSceneCacheDao == null) {
          _commonSceneCacheDao = new CommonSceneCacheDao_Impl(this);
        }
        return _commonSceneCacheDao;
      }
    }
  }

  // Same pattern, caching the DeviceListCacheDao implementation in its own field.
  @Override
  public DeviceListCacheDao deviceListCacheDao() {
    if (_deviceListCacheDao != null) {
      return _deviceListCacheDao;
    } else {
      synchronized(this) {
        if(_deviceListCacheDao == null) {
          _deviceListCacheDao = new DeviceListCacheDao_Impl(this);
        }
        return _deviceListCacheDao;
      }
    }
  }

  @Override
  public SceneListCacheDao sceneListCacheDao() {
    if (_sceneListCacheDao != null) {
      return _sceneListCacheDao;
    } else {
      synchronized(this) {
        if(_sceneListCacheDao == null) {
          _sceneListCacheDao = new SceneListCacheDao_Impl(this);
        }
        return _sceneListCacheDao;
      }
    }
  }

  @Override
  public SceneLogCacheDao sceneLogCacheDao() {
    if (_sceneLogCacheDao != null) {
      return _sceneLogCacheDao;
    } else {
      synchronized(this) {
        if(_sceneLogCacheDao == null) {
          _sceneLogCacheDao = new SceneLogCacheDao_Impl(this);
        }
        return _sceneLogCacheDao;
      }
    }
  }

  // Same pattern for the WeatherCache DAO; the unlocked read serves every call once the field is
  // set.
  @Override
  public WeatherCacheDao weatherCacheDao() {
    if (_weatherCacheDao != null) {
      return _weatherCacheDao;
    } else {
      synchronized(this) {
        if(_weatherCacheDao == null) {
          _weatherCacheDao = new WeatherCacheDao_Impl(this);
        }
        return _weatherCacheDao;
      }
    }
  }

  @Override
  public HomeInfoCacheDao homeInfoCacheDao() {
    if (_homeInfoCacheDao != null) {
      return _homeInfoCacheDao;
    } else {
      synchronized(this) {
        if(_homeInfoCacheDao == null) {
          _homeInfoCacheDao = new HomeInfoCacheDao_Impl(this);
        }
        return _homeInfoCacheDao;
      }
    }
  }

  @Override
  public DeviceClassTypeCacheDao deviceClassTypeCacheDao() {
    if (_deviceClassTypeCacheDao != null) {
      return _deviceClassTypeCacheDao;
    } else {
      synchronized(this) {
        if(_deviceClassTypeCacheDao == null) {
          _deviceClassTypeCacheDao = new DeviceClassTypeCacheDao_Impl(this);
        }
        return _deviceClassTypeCacheDao;
      }
    }
  }

  @Override
  public HomeRoleCacheDao homeRoleCacheDao() {
    if (_homeRoleCacheDao != null) {
      return _homeRoleCacheDao;
    } else {
      synchronized(this) {
        if(_homeRoleCacheDao == null) {
          _homeRoleCacheDao = new HomeRoleCacheDao_Impl(this);
        }
        return _homeRoleCacheDao;
      }
    }
  }

  // Same pattern for the MessageCache DAO, created at most once per database object.
  @Override
  public MessageCacheDao messageCacheDao() {
    if (_messageCacheDao != null) {
      return _messageCacheDao;
    } else {
      synchronized(this) {
        if(_messageCacheDao == null) {
          _messageCacheDao = new MessageCacheDao_Impl(this);
        }
        return _messageCacheDao;
      }
    }
  }

  @Override
  public WebCacheDao webCacheDao() {
    if (_webCacheDao != null) {
      return _webCacheDao;
    } else {
      synchronized(this) {
        if(_webCacheDao == null) {
          _webCacheDao = new WebCacheDao_Impl(this);
        }
        return _webCacheDao;
      }
    }
  }

  @Override
  public WebDeviceInfoCacheDao webDeviceInfoCacheDao() {
    if (_webDeviceInfoCacheDao != null) {
      return _webDeviceInfoCacheDao;
    } else {
      synchronized(this) {
        if(_webDeviceInfoCacheDao == null) {
          _webDeviceInfoCacheDao = new WebDeviceInfoCacheDao_Impl(this);
        }
        return _webDeviceInfoCacheDao;
      }
    }
  }

  // Same pattern for the WebDeviceStatusCache DAO, locking the shared database monitor only on
  // first use.
  @Override
  public WebDeviceStatusCacheDao webDeviceStatusCacheDao() {
    if (_webDeviceStatusCacheDao != null) {
      return _webDeviceStatusCacheDao;
    } else {
      synchronized(this) {
        if(_webDeviceStatusCacheDao == null) {
          _webDeviceStatusCacheDao = new WebDeviceStatusCacheDao_Impl(this);
        }
        return _webDeviceStatusCacheDao;
      }
    }
  }

  @Override
  public DeviceInfoCacheDao deviceInfoCacheDao() {
    if (_deviceInfoCacheDao != null) {
      return _deviceInfoCacheDao;
    } else {
      synchronized(this) {
        if(_deviceInfoCacheDao == null) {
          _deviceInfoCacheDao = new DeviceInfoCacheDao_Impl(this);
        }
        return _deviceInfoCacheDao;
      }
    }
  }

  @Override
  public GateInfoCacheDao gateInfoCacheDao() {
    if (_gateInfoCacheDao != null) {
      return _gateInfoCacheDao;
    } else {
      synchronized(this) {
        if(_gateInfoCacheDao == null) {
          _gateInfoCacheDao = new GateInfoCacheDao_Impl(this);
        }
        return _gateInfoCacheDao;
      }
    }
  }

  // The last accessor; like the others, it creates its DAO at most once per database object and
  // keeps it in the field.
  @Override
  public RelativeDimmingCacheDao relativeDimmingCacheDao() {
    if (_relativeDimmingCacheDao != null) {
      return _relativeDimmingCacheDao;
    } else {
      synchronized(this) {
        if(_relativeDimmingCacheDao == null) {
          // Created with this database under the same lock that guards the other fifteen DAOs.
          _relativeDimmingCacheDao = new RelativeDimmingCacheDao_Impl(this);
        }
        return _relativeDimmingCacheDao;
      }
    }
  }
}
