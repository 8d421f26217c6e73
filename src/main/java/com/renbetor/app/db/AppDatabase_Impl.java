/*
 * Room's generated counterpart of AppDatabase (Room 2.4 Java-generator style): opens the SQLite
 * file, creates the UserInfo table with the columns UserDao_Impl reads and writes, and tracks the
 * table for RxRoom's Flowable.
 */
package com.renbetor.app.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile UserDao _userDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper gives the SQLite open helper, matching
    // version = 1 on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns follow UserInfo's fields: INTEGER NOT NULL columns hold values that cannot be
        // null, and TEXT columns may be null. userid is the primary key, so an insert with a
        // userid already stored conflicts; UserDao's REPLACE insert settles that by overwriting
        // the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userid` INTEGER NOT NULL, `face` TEXT, `username` TEXT, `faceverify` INTEGER NOT NULL, `email` TEXT, `password` TEXT, `mobile` TEXT, `is_member` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_face` TEXT, `is_hi` INTEGER NOT NULL, `age` TEXT, `sex` INTEGER NOT NULL, `like` INTEGER NOT NULL, `is_auth` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `is_block` INTEGER NOT NULL, `is_house` INTEGER NOT NULL, `is_cart` INTEGER NOT NULL, `is_academic` INTEGER NOT NULL, `im_name` TEXT, `im_pwd` TEXT, `im_nime` TEXT, `token` TEXT, `country` TEXT, `address` TEXT, `height` INTEGER NOT NULL, `income` TEXT, `job` TEXT, `education` INTEGER NOT NULL, `marry_time` TEXT, `birthday` TEXT, `weight` INTEGER NOT NULL, `constell` TEXT, `household` TEXT, `marital` INTEGER NOT NULL, `is_drink` INTEGER NOT NULL, `is_child` INTEGER NOT NULL, `is_smoke` INTEGER NOT NULL, `faith` INTEGER NOT NULL, `video_url` TEXT, `addtime` TEXT, `num` INTEGER NOT NULL, `real_name` TEXT, `card_num` TEXT, `sortId` INTEGER NOT NULL, `photonum` INTEGER NOT NULL, `hot` INTEGER NOT NULL, `score` INTEGER NOT NULL, `description` TEXT, `content` TEXT, `type` INTEGER NOT NULL, `edit_time` TEXT, `blackid` INTEGER NOT NULL, `conversationId` TEXT, `thumb` TEXT, `photo` TEXT, PRIMARY KEY(`userid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash for this schema. Later opens compare it with the hash given to
        // RoomOpenHelper at the end of this call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d5e0a1f3b4c6d7e8f901a2b3c4d5e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only UserInfo is dropped. room_master_table stays and is rewritten by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection in RoomDatabase's field and starts change tracking on it.
        // Without the tracker, Flowable queries would not emit again after writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2d5e0a1f3b4c6d7e8f901a2b3c4d5e6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views or view-to-table mappings, so both maps are empty. UserInfo is the only
    // table watched, and a write to it wakes every observer of that table, such as
    // queryAllUserInfo.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "UserInfo");
  }

  @Override
  public void clearAllTables() {
    // false means foreign-key checks are not switched off around the delete, as this schema
    // declares no foreign keys.
    super.performClear(false, "UserInfo");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Lists the converters UserDao_Impl declares, so Room can check at build time that they were
    // supplied.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked creation: the volatile field lets the unlocked read see a fully built DAO.
    // The re-check under the lock keeps two threads from creating two instances.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
