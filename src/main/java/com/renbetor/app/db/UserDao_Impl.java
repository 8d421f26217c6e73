/*
 * Stores, updates and reads `UserInfo` rows in a Room database, mapping 57 object fields onto 57
 * table columns in both directions. Three adapters built once in the constructor hold the write
 * SQL: an INSERT OR REPLACE for single inserts, an INSERT OR ABORT for list inserts and an UPDATE
 * OR REPLACE matched on `userid`. Each write method wraps its adapter call in its own transaction
 * on the shared `__db`. The two read paths turn cursor rows back into objects: one runs a single
 * lookup by `conversationId` right away, the other returns a `Flowable` that runs the query again
 * whenever the table changes. The `photo` field is the only one that goes through
 * `__listConverter` on both sides, so writes and reads must keep using the same converter.
 */
package com.renbetor.app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renbetor.app.bean.UserInfo;
import com.renbetor.app.db.util.ListConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The one database every adapter and query runs against. Each adapter receives it in the
  // constructor, and every public method opens its transaction or query on it, so all work done by
  // this class shares one connection pool and one invalidation tracker.
  private final RoomDatabase __db;

  // The REPLACE-on-conflict insert adapter. Only insertUserInfo uses it, so a single insert
  // overwrites a clashing row, while list inserts go through the ABORT adapter and fail instead.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // The ABORT-on-conflict insert adapter, used only by insertUserInfos. Its column list and bind
  // order match the REPLACE adapter exactly, and only the conflict clause differs.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo_1;

  // The update adapter used by updateUserInfo. It binds the same 57 values as the inserts plus one
  // extra parameter for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  // The only place where `photo` is turned into a stored string (objectToString in the three bind
  // methods) and back (stringToObject in both readers). It is created with this object rather than
  // supplied from outside, which is why getRequiredConverters returns nothing.
  private final ListConverter __listConverter = new ListConverter();

  // Builds all three adapters up front, each tied to `__db`; no SQL runs here. Each adapter pairs
  // a createQuery string with a bind method, and the position of every `?` in the string must line
  // up with the index used in bind.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes on a unique
        // constraint and inserts the new one, so every column is rewritten from the object and
        // nothing is merged with the old row. The 57 column names and 57 placeholders are
        // positional: the Nth name receives the value bound at index N.
        return "INSERT OR REPLACE INTO `UserInfo` (`userid`,`face`,`username`,`faceverify`,`email`,`password`,`mobile`,`is_member`,`status`,`is_face`,`is_hi`,`age`,`sex`,`like`,`is_auth`,`is_video`,`is_block`,`is_house`,`is_cart`,`is_academic`,`im_name`,`im_pwd`,`im_nime`,`token`,`country`,`address`,`height`,`income`,`job`,`education`,`marry_time`,`birthday`,`weight`,`constell`,`household`,`marital`,`is_drink`,`is_child`,`is_smoke`,`faith`,`video_url`,`addtime`,`num`,`real_name`,`card_num`,`sortId`,`photonum`,`hot`,`score`,`description`,`content`,`type`,`edit_time`,`blackid`,`conversationId`,`thumb`,`photo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Bind indices are 1-based and follow the column list in createQuery. For example,
        // `address` is the 26th name, so getAddress() is bound at 26. Numeric fields such as
        // `userid` are bound directly with no null test.
        stmt.bindLong(1, value.userid);
        // The platform SQLite binding does not accept a null string in bindString, so each
        // reference field is tested and SQL NULL is bound in its place. A field left null on the
        // object is therefore stored as NULL and read back as null by the query methods.
        if (value.face == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.face);
        }
        if (value.username == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.username);
        }
        // `faceverify` and the other integer-typed fields are written with bindLong, so int values
        // widen to long with no loss. The readers narrow them back with getInt.
        stmt.bindLong(4, value.faceverify);
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
        if (value.mobile == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobile);
        }
        // `is_member` and `status` are bound unconditionally, so they always carry a number, while
        // `is_face` just below is a string column and can be NULL.
        stmt.bindLong(8, value.is_member);
        stmt.bindLong(9, value.status);
        if (value.is_face == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.is_face);
        }
        stmt.bindLong(11, value.is_hi);
        if (value.age == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.age);
        }
        stmt.bindLong(13, value.sex);
        stmt.bindLong(14, value.like);
        stmt.bindLong(15, value.is_auth);
        stmt.bindLong(16, value.is_video);
        stmt.bindLong(17, value.is_block);
        stmt.bindLong(18, value.is_house);
        stmt.bindLong(19, value.is_cart);
        stmt.bindLong(20, value.is_academic);
        if (value.im_name == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.im_name);
        }
        if (value.im_pwd == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.im_pwd);
        }
        if (value.im_nime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.im_nime);
        }
        if (value.token == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.token);
        }
        if (value.country == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.country);
        }
        // `address` is the one field reached through a getter here and a setter in the readers
        // rather than by direct field access. The getter is called twice, once for the null test
        // and once for the value.
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        stmt.bindLong(27, value.height);
        if (value.income == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.income);
        }
        if (value.job == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.job);
        }
        // `education` sits between the string columns `job` and `marry_time`. The index numbering
        // simply counts through the column list whatever the type, so inserting a new column
        // renumbers every later bind.
        stmt.bindLong(30, value.education);
        if (value.marry_time == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.marry_time);
        }
        if (value.birthday == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.birthday);
        }
        stmt.bindLong(33, value.weight);
        if (value.constell == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.constell);
        }
        if (value.household == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.household);
        }
        stmt.bindLong(36, value.marital);
        stmt.bindLong(37, value.is_drink);
        stmt.bindLong(38, value.is_child);
        stmt.bindLong(39, value.is_smoke);
        stmt.bindLong(40, value.faith);
        if (value.video_url == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.video_url);
        }
        if (value.addtime == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.addtime);
        }
        stmt.bindLong(43, value.num);
        if (value.real_name == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.real_name);
        }
        if (value.card_num == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.card_num);
        }
        // `sortId` is bound as a long like `userid`, and both readers read it back with getLong,
        // unlike the neighbouring `photonum`, `hot` and `score`, which they read with getInt.
        stmt.bindLong(46, value.sortId);
        stmt.bindLong(47, value.photonum);
        stmt.bindLong(48, value.hot);
        stmt.bindLong(49, value.score);
        if (value.description == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.description);
        }
        if (value.content == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.content);
        }
        stmt.bindLong(52, value.type);
        if (value.edit_time == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.edit_time);
        }
        stmt.bindLong(54, value.blackid);
        if (value.conversationId == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.conversationId);
        }
        if (value.thumb == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.thumb);
        }
        // `photo` is not stored as its own type. It is first converted to a string, and a null
        // result from the converter binds NULL at index 57, the last column.
        final String _tmp;
        _tmp = __listConverter.objectToString(value.photo);
        if (_tmp == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp);
        }
      }
    };
    this.__insertionAdapterOfUserInfo_1 = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a unique-constraint clash stops the statement and throws. In
        // insertUserInfos that exception leaves before setTransactionSuccessful, so endTransaction
        // rolls back rows already written from the same list. For example, with a list of three
        // where the second clashes, the first row is undone and nothing is stored.
        return "INSERT OR ABORT INTO `UserInfo` (`userid`,`face`,`username`,`faceverify`,`email`,`password`,`mobile`,`is_member`,`status`,`is_face`,`is_hi`,`age`,`sex`,`like`,`is_auth`,`is_video`,`is_block`,`is_house`,`is_cart`,`is_academic`,`im_name`,`im_pwd`,`im_nime`,`token`,`country`,`address`,`height`,`income`,`job`,`education`,`marry_time`,`birthday`,`weight`,`constell`,`household`,`marital`,`is_drink`,`is_child`,`is_smoke`,`faith`,`video_url`,`addtime`,`num`,`real_name`,`card_num`,`sortId`,`photonum`,`hot`,`score`,`description`,`content`,`type`,`edit_time`,`blackid`,`conversationId`,`thumb`,`photo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // This bind is a copy of the REPLACE adapter's bind. Any change to a column's index, type
        // or null handling must be made in all three bind methods and in both cursor readers, or
        // the written and read values will drift apart.
        stmt.bindLong(1, value.userid);
        if (value.face == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.face);
        }
        if (value.username == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.username);
        }
        stmt.bindLong(4, value.faceverify);
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
        if (value.mobile == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobile);
        }
        stmt.bindLong(8, value.is_member);
        stmt.bindLong(9, value.status);
        if (value.is_face == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.is_face);
        }
        stmt.bindLong(11, value.is_hi);
        if (value.age == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.age);
        }
        stmt.bindLong(13, value.sex);
        stmt.bindLong(14, value.like);
        stmt.bindLong(15, value.is_auth);
        stmt.bindLong(16, value.is_video);
        stmt.bindLong(17, value.is_block);
        stmt.bindLong(18, value.is_house);
        stmt.bindLong(19, value.is_cart);
        stmt.bindLong(20, value.is_academic);
        if (value.im_name == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.im_name);
        }
        if (value.im_pwd == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.im_pwd);
        }
        if (value.im_nime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.im_nime);
        }
        if (value.token == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.token);
        }
        if (value.country == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.country);
        }
        // The same double getAddress() call as in the first adapter, bound at index 26.
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        stmt.bindLong(27, value.height);
        if (value.income == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.income);
        }
        if (value.job == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.job);
        }
        stmt.bindLong(30, value.education);
        if (value.marry_time == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.marry_time);
        }
        if (value.birthday == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.birthday);
        }
        stmt.bindLong(33, value.weight);
        if (value.constell == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.constell);
        }
        if (value.household == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.household);
        }
        stmt.bindLong(36, value.marital);
        stmt.bindLong(37, value.is_drink);
        stmt.bindLong(38, value.is_child);
        stmt.bindLong(39, value.is_smoke);
        stmt.bindLong(40, value.faith);
        if (value.video_url == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.video_url);
        }
        if (value.addtime == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.addtime);
        }
        stmt.bindLong(43, value.num);
        if (value.real_name == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.real_name);
        }
        if (value.card_num == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.card_num);
        }
        stmt.bindLong(46, value.sortId);
        stmt.bindLong(47, value.photonum);
        stmt.bindLong(48, value.hot);
        stmt.bindLong(49, value.score);
        if (value.description == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.description);
        }
        if (value.content == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.content);
        }
        stmt.bindLong(52, value.type);
        if (value.edit_time == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.edit_time);
        }
        stmt.bindLong(54, value.blackid);
        if (value.conversationId == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.conversationId);
        }
        if (value.thumb == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.thumb);
        }
        // The same `photo` conversion as the REPLACE adapter, so rows written by either insert
        // path read back the same way.
        final String _tmp;
        _tmp = __listConverter.objectToString(value.photo);
        if (_tmp == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 58 parameters: the first 57 are the SET values, in the same order as the
        // insert column list, and the 58th is the `userid` in the WHERE clause. OR REPLACE means
        // that if the new values clash with another row's unique constraint, that other row is
        // deleted so the update can proceed.
        return "UPDATE OR REPLACE `UserInfo` SET `userid` = ?,`face` = ?,`username` = ?,`faceverify` = ?,`email` = ?,`password` = ?,`mobile` = ?,`is_member` = ?,`status` = ?,`is_face` = ?,`is_hi` = ?,`age` = ?,`sex` = ?,`like` = ?,`is_auth` = ?,`is_video` = ?,`is_block` = ?,`is_house` = ?,`is_cart` = ?,`is_academic` = ?,`im_name` = ?,`im_pwd` = ?,`im_nime` = ?,`token` = ?,`country` = ?,`address` = ?,`height` = ?,`income` = ?,`job` = ?,`education` = ?,`marry_time` = ?,`birthday` = ?,`weight` = ?,`constell` = ?,`household` = ?,`marital` = ?,`is_drink` = ?,`is_child` = ?,`is_smoke` = ?,`faith` = ?,`video_url` = ?,`addtime` = ?,`num` = ?,`real_name` = ?,`card_num` = ?,`sortId` = ?,`photonum` = ?,`hot` = ?,`score` = ?,`description` = ?,`content` = ?,`type` = ?,`edit_time` = ?,`blackid` = ?,`conversationId` = ?,`thumb` = ?,`photo` = ? WHERE `userid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Indices 1 to 57 match the SET list, so the SET `userid` receives the object's own
        // `userid` and the key column is rewritten with the value it already holds in the matched
        // row.
        stmt.bindLong(1, value.userid);
        if (value.face == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.face);
        }
        if (value.username == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.username);
        }
        stmt.bindLong(4, value.faceverify);
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
        if (value.mobile == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobile);
        }
        stmt.bindLong(8, value.is_member);
        stmt.bindLong(9, value.status);
        if (value.is_face == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.is_face);
        }
        stmt.bindLong(11, value.is_hi);
        if (value.age == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.age);
        }
        stmt.bindLong(13, value.sex);
        stmt.bindLong(14, value.like);
        stmt.bindLong(15, value.is_auth);
        stmt.bindLong(16, value.is_video);
        stmt.bindLong(17, value.is_block);
        stmt.bindLong(18, value.is_house);
        stmt.bindLong(19, value.is_cart);
        stmt.bindLong(20, value.is_academic);
        if (value.im_name == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.im_name);
        }
        if (value.im_pwd == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.im_pwd);
        }
        if (value.im_nime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.im_nime);
        }
        if (value.token == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.token);
        }
        if (value.country == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.country);
        }
        // `address` again goes through the getter, at the same index 26 used by the inserts.
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        stmt.bindLong(27, value.height);
        if (value.income == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.income);
        }
        if (value.job == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.job);
        }
        stmt.bindLong(30, value.education);
        if (value.marry_time == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.marry_time);
        }
        if (value.birthday == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.birthday);
        }
        stmt.bindLong(33, value.weight);
        if (value.constell == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.constell);
        }
        if (value.household == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.household);
        }
        stmt.bindLong(36, value.marital);
        stmt.bindLong(37, value.is_drink);
        stmt.bindLong(38, value.is_child);
        stmt.bindLong(39, value.is_smoke);
        stmt.bindLong(40, value.faith);
        if (value.video_url == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.video_url);
        }
        if (value.addtime == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.addtime);
        }
        stmt.bindLong(43, value.num);
        if (value.real_name == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.real_name);
        }
        if (value.card_num == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.card_num);
        }
        stmt.bindLong(46, value.sortId);
        stmt.bindLong(47, value.photonum);
        stmt.bindLong(48, value.hot);
        stmt.bindLong(49, value.score);
        if (value.description == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.description);
        }
        if (value.content == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.content);
        }
        stmt.bindLong(52, value.type);
        if (value.edit_time == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.edit_time);
        }
        stmt.bindLong(54, value.blackid);
        if (value.conversationId == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.conversationId);
        }
        if (value.thumb == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.thumb);
        }
        // `photo` is converted exactly as in the inserts, so an updated row stores the list in the
        // same string form the readers expect.
        final String _tmp;
        _tmp = __listConverter.objectToString(value.photo);
        if (_tmp == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp);
        }
        // The WHERE parameter reuses `userid`, the same value bound at index 1. Changing `userid`
        // on an object therefore makes the update look for a different row rather than renaming an
        // existing one, and if no row has that id, nothing changes.
        stmt.bindLong(58, value.userid);
      }
    };
  }

  // Inserts one row through the REPLACE adapter inside its own transaction. It returns the id that
  // insertAndReturnId reports for the inserted row.
  @Override
  public long insertUserInfo(final UserInfo userInfo) {
    // Room rejects this blocking call if it is made from inside a suspending (coroutine)
    // transaction, so the check runs before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The order is fixed: begin, do the work, mark success, then end in finally. If the insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back instead
    // of committing it.
    try {
      final long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
      // Success must be marked before the return, because endTransaction in finally commits only
      // when this flag has been set.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list as one transaction through the ABORT adapter, so the list is stored
  // completely or not at all. An empty list runs no inserts and commits an empty transaction.
  @Override
  public void insertUserInfos(final List<UserInfo> userInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is reused for every element in list order, and each element is bound with
      // the same 57-column bind as a single insert.
      __insertionAdapterOfUserInfo_1.insert(userInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose `userid` matches the object and returns how many rows changed. The
  // result is 0 when no row has that id, and nothing is inserted in that case.
  @Override
  public int updateUserInfo(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's 58 parameters and runs the UPDATE, returning the affected-row
      // count that becomes the method's result.
      final int _total = __updateAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one user by `conversationId` and returns it, or null when no row matches. The query
  // runs synchronously on the calling thread.
  @Override
  public UserInfo queryUserInfo(final String conversationId) {
    // The lower-case `userinfo` names the same table as the quoted `UserInfo` used by the writes,
    // because SQLite matches table names without regard to case.
    final String _sql = "Select * from userinfo Where conversationId=?";
    // acquire takes a query object sized for one argument. It must be returned with release, which
    // the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and `conversationId = NULL` is never true in SQL, so passing
    // null always yields a null result, even for rows whose `conversationId` is NULL.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // This runs outside any transaction started here, and the same suspending-transaction guard as
    // the write methods applies before the query opens.
    __db.assertNotSuspendingTransaction();
    // The false argument returns the live cursor without copying it, and null means no
    // cancellation signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before any row is read.
      // getColumnIndexOrThrow throws if the table lacks one of these columns, so a schema missing,
      // for example, `photo` fails here rather than reading the wrong column. Because lookup is by
      // name, the order of `SELECT *` does not matter.
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFaceverify = CursorUtil.getColumnIndexOrThrow(_cursor, "faceverify");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_member");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsFace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_face");
      final int _cursorIndexOfIsHi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hi");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfIsAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auth");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
      final int _cursorIndexOfIsHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "is_house");
      final int _cursorIndexOfIsCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart");
      final int _cursorIndexOfIsAcademic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_academic");
      final int _cursorIndexOfImName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_name");
      final int _cursorIndexOfImPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "im_pwd");
      final int _cursorIndexOfImNime = CursorUtil.getColumnIndexOrThrow(_cursor, "im_nime");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "income");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
      final int _cursorIndexOfMarryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "marry_time");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfConstell = CursorUtil.getColumnIndexOrThrow(_cursor, "constell");
      final int _cursorIndexOfHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "household");
      final int _cursorIndexOfMarital = CursorUtil.getColumnIndexOrThrow(_cursor, "marital");
      final int _cursorIndexOfIsDrink = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drink");
      final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "is_child");
      final int _cursorIndexOfIsSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "is_smoke");
      final int _cursorIndexOfFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "faith");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "addtime");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
      final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "card_num");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfPhotonum = CursorUtil.getColumnIndexOrThrow(_cursor, "photonum");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final int _cursorIndexOfBlackid = CursorUtil.getColumnIndexOrThrow(_cursor, "blackid");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final UserInfo _result;
      // Only the first row is turned into an object. If several rows share the same
      // `conversationId`, the query has no ORDER BY, so which one comes first is not fixed by the
      // SQL.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        // `userid` and the other numeric columns are read with no isNull test, unlike the string
        // columns, each of which is checked so that a stored NULL becomes a Java null.
        _result.userid = _cursor.getLong(_cursorIndexOfUserid);
        if (_cursor.isNull(_cursorIndexOfFace)) {
          _result.face = null;
        } else {
          _result.face = _cursor.getString(_cursorIndexOfFace);
        }
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _result.username = null;
        } else {
          _result.username = _cursor.getString(_cursorIndexOfUsername);
        }
        // `faceverify` is read with getInt although it was written with bindLong, so the value
        // round-trips only while it stays within int range.
        _result.faceverify = _cursor.getInt(_cursorIndexOfFaceverify);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _result.mobile = null;
        } else {
          _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _result.is_member = _cursor.getInt(_cursorIndexOfIsMember);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfIsFace)) {
          _result.is_face = null;
        } else {
          _result.is_face = _cursor.getString(_cursorIndexOfIsFace);
        }
        _result.is_hi = _cursor.getInt(_cursorIndexOfIsHi);
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _result.age = null;
        } else {
          _result.age = _cursor.getString(_cursorIndexOfAge);
        }
        _result.sex = _cursor.getInt(_cursorIndexOfSex);
        _result.like = _cursor.getInt(_cursorIndexOfLike);
        _result.is_auth = _cursor.getInt(_cursorIndexOfIsAuth);
        _result.is_video = _cursor.getInt(_cursorIndexOfIsVideo);
        _result.is_block = _cursor.getInt(_cursorIndexOfIsBlock);
        _result.is_house = _cursor.getInt(_cursorIndexOfIsHouse);
        _result.is_cart = _cursor.getInt(_cursorIndexOfIsCart);
        _result.is_academic = _cursor.getInt(_cursorIndexOfIsAcademic);
        if (_cursor.isNull(_cursorIndexOfImName)) {
          _result.im_name = null;
        } else {
          _result.im_name = _cursor.getString(_cursorIndexOfImName);
        }
        if (_cursor.isNull(_cursorIndexOfImPwd)) {
          _result.im_pwd = null;
        } else {
          _result.im_pwd = _cursor.getString(_cursorIndexOfImPwd);
        }
        if (_cursor.isNull(_cursorIndexOfImNime)) {
          _result.im_nime = null;
        } else {
          _result.im_nime = _cursor.getString(_cursorIndexOfImNime);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        // `address` is collected into a local first because the object takes it through setAddress
        // rather than a field assignment.
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        if (_cursor.isNull(_cursorIndexOfIncome)) {
          _result.income = null;
        } else {
          _result.income = _cursor.getString(_cursorIndexOfIncome);
        }
        if (_cursor.isNull(_cursorIndexOfJob)) {
          _result.job = null;
        } else {
          _result.job = _cursor.getString(_cursorIndexOfJob);
        }
        _result.education = _cursor.getInt(_cursorIndexOfEducation);
        if (_cursor.isNull(_cursorIndexOfMarryTime)) {
          _result.marry_time = null;
        } else {
          _result.marry_time = _cursor.getString(_cursorIndexOfMarryTime);
        }
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _result.birthday = null;
        } else {
          _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _result.weight = _cursor.getInt(_cursorIndexOfWeight);
        if (_cursor.isNull(_cursorIndexOfConstell)) {
          _result.constell = null;
        } else {
          _result.constell = _cursor.getString(_cursorIndexOfConstell);
        }
        if (_cursor.isNull(_cursorIndexOfHousehold)) {
          _result.household = null;
        } else {
          _result.household = _cursor.getString(_cursorIndexOfHousehold);
        }
        _result.marital = _cursor.getInt(_cursorIndexOfMarital);
        _result.is_drink = _cursor.getInt(_cursorIndexOfIsDrink);
        _result.is_child = _cursor.getInt(_cursorIndexOfIsChild);
        _result.is_smoke = _cursor.getInt(_cursorIndexOfIsSmoke);
        _result.faith = _cursor.getInt(_cursorIndexOfFaith);
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _result.video_url = null;
        } else {
          _result.video_url = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfAddtime)) {
          _result.addtime = null;
        } else {
          _result.addtime = _cursor.getString(_cursorIndexOfAddtime);
        }
        _result.num = _cursor.getInt(_cursorIndexOfNum);
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _result.real_name = null;
        } else {
          _result.real_name = _cursor.getString(_cursorIndexOfRealName);
        }
        if (_cursor.isNull(_cursorIndexOfCardNum)) {
          _result.card_num = null;
        } else {
          _result.card_num = _cursor.getString(_cursorIndexOfCardNum);
        }
        // `sortId` is read with getLong, matching how it and `userid` are treated on the write
        // side, while the columns around it are narrowed with getInt.
        _result.sortId = _cursor.getLong(_cursorIndexOfSortId);
        _result.photonum = _cursor.getInt(_cursorIndexOfPhotonum);
        _result.hot = _cursor.getInt(_cursorIndexOfHot);
        _result.score = _cursor.getInt(_cursorIndexOfScore);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfEditTime)) {
          _result.edit_time = null;
        } else {
          _result.edit_time = _cursor.getString(_cursorIndexOfEditTime);
        }
        // `blackid` is a number column read with getInt, while the `conversationId` string column
        // after it is null-checked. This is the same column the WHERE clause matched on.
        _result.blackid = _cursor.getInt(_cursorIndexOfBlackid);
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null;
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _result.thumb = null;
        } else {
          _result.thumb = _cursor.getString(_cursorIndexOfThumb);
        }
        // The stored `photo` string, or null for a NULL column, is handed straight to
        // stringToObject, so the converter decides what a missing list becomes on the object.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhoto);
        }
        _result.photo = __listConverter.stringToObject(_tmp);
      } else {
        // No matching row gives null rather than an empty object, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its statement is released, and both run in finally, so they
      // also run when a column lookup or conversion throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a stream of the whole table as a list. No SQL runs when this method is called; the
  // query first runs when the Flowable is subscribed.
  @Override
  public Flowable<List<UserInfo>> queryAllUserInfo() {
    final String _sql = "Select * from userinfo";
    // The statement takes no arguments and is built once. The same object is reused by every
    // re-run of the callable below, so it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the table named `userinfo` and runs the callable again each time
    // Room's invalidation tracker reports a write to it, emitting a fresh list. For example, an
    // insertUserInfo call on this database leads to a new emission holding the added row. The
    // false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"userinfo"}, new Callable<List<UserInfo>>() {
      @Override
      public List<UserInfo> call() throws Exception {
        // Each re-run opens its own cursor over the current table contents and closes it in
        // finally, so an emission never shares a cursor with an earlier one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indices are looked up again on every re-run, with the same
          // throw-on-missing-column behaviour as queryUserInfo.
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFaceverify = CursorUtil.getColumnIndexOrThrow(_cursor, "faceverify");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_member");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsFace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_face");
          final int _cursorIndexOfIsHi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hi");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfIsAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auth");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_block");
          final int _cursorIndexOfIsHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "is_house");
          final int _cursorIndexOfIsCart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cart");
          final int _cursorIndexOfIsAcademic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_academic");
          final int _cursorIndexOfImName = CursorUtil.getColumnIndexOrThrow(_cursor, "im_name");
          final int _cursorIndexOfImPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "im_pwd");
          final int _cursorIndexOfImNime = CursorUtil.getColumnIndexOrThrow(_cursor, "im_nime");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "income");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
          final int _cursorIndexOfMarryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "marry_time");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfConstell = CursorUtil.getColumnIndexOrThrow(_cursor, "constell");
          final int _cursorIndexOfHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "household");
          final int _cursorIndexOfMarital = CursorUtil.getColumnIndexOrThrow(_cursor, "marital");
          final int _cursorIndexOfIsDrink = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drink");
          final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "is_child");
          final int _cursorIndexOfIsSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "is_smoke");
          final int _cursorIndexOfFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "faith");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "addtime");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
          final int _cursorIndexOfCardNum = CursorUtil.getColumnIndexOrThrow(_cursor, "card_num");
          final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
          final int _cursorIndexOfPhotonum = CursorUtil.getColumnIndexOrThrow(_cursor, "photonum");
          final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
          final int _cursorIndexOfBlackid = CursorUtil.getColumnIndexOrThrow(_cursor, "blackid");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          // The list is pre-sized from the cursor's row count. An empty table yields an empty
          // list, never null.
          final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final UserInfo _item;
            _item = new UserInfo();
            // Each row is converted exactly as in queryUserInfo. A change to how a column is read
            // must be made in both places to keep the single and list reads consistent.
            _item.userid = _cursor.getLong(_cursorIndexOfUserid);
            if (_cursor.isNull(_cursorIndexOfFace)) {
              _item.face = null;
            } else {
              _item.face = _cursor.getString(_cursorIndexOfFace);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _item.username = null;
            } else {
              _item.username = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.faceverify = _cursor.getInt(_cursorIndexOfFaceverify);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _item.password = null;
            } else {
              _item.password = _cursor.getString(_cursorIndexOfPassword);
            }
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _item.mobile = null;
            } else {
              _item.mobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _item.is_member = _cursor.getInt(_cursorIndexOfIsMember);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfIsFace)) {
              _item.is_face = null;
            } else {
              _item.is_face = _cursor.getString(_cursorIndexOfIsFace);
            }
            _item.is_hi = _cursor.getInt(_cursorIndexOfIsHi);
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _item.age = null;
            } else {
              _item.age = _cursor.getString(_cursorIndexOfAge);
            }
            _item.sex = _cursor.getInt(_cursorIndexOfSex);
            _item.like = _cursor.getInt(_cursorIndexOfLike);
            _item.is_auth = _cursor.getInt(_cursorIndexOfIsAuth);
            _item.is_video = _cursor.getInt(_cursorIndexOfIsVideo);
            _item.is_block = _cursor.getInt(_cursorIndexOfIsBlock);
            _item.is_house = _cursor.getInt(_cursorIndexOfIsHouse);
            _item.is_cart = _cursor.getInt(_cursorIndexOfIsCart);
            _item.is_academic = _cursor.getInt(_cursorIndexOfIsAcademic);
            if (_cursor.isNull(_cursorIndexOfImName)) {
              _item.im_name = null;
            } else {
              _item.im_name = _cursor.getString(_cursorIndexOfImName);
            }
            if (_cursor.isNull(_cursorIndexOfImPwd)) {
              _item.im_pwd = null;
            } else {
              _item.im_pwd = _cursor.getString(_cursorIndexOfImPwd);
            }
            if (_cursor.isNull(_cursorIndexOfImNime)) {
              _item.im_nime = null;
            } else {
              _item.im_nime = _cursor.getString(_cursorIndexOfImNime);
            }
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _item.token = null;
            } else {
              _item.token = _cursor.getString(_cursorIndexOfToken);
            }
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _item.country = null;
            } else {
              _item.country = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            // `address` is set through the setter here as well, from a local that holds null when
            // the column is NULL.
            _item.setAddress(_tmpAddress);
            _item.height = _cursor.getInt(_cursorIndexOfHeight);
            if (_cursor.isNull(_cursorIndexOfIncome)) {
              _item.income = null;
            } else {
              _item.income = _cursor.getString(_cursorIndexOfIncome);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            _item.education = _cursor.getInt(_cursorIndexOfEducation);
            if (_cursor.isNull(_cursorIndexOfMarryTime)) {
              _item.marry_time = null;
            } else {
              _item.marry_time = _cursor.getString(_cursorIndexOfMarryTime);
            }
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _item.birthday = null;
            } else {
              _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.weight = _cursor.getInt(_cursorIndexOfWeight);
            if (_cursor.isNull(_cursorIndexOfConstell)) {
              _item.constell = null;
            } else {
              _item.constell = _cursor.getString(_cursorIndexOfConstell);
            }
            if (_cursor.isNull(_cursorIndexOfHousehold)) {
              _item.household = null;
            } else {
              _item.household = _cursor.getString(_cursorIndexOfHousehold);
            }
            _item.marital = _cursor.getInt(_cursorIndexOfMarital);
            _item.is_drink = _cursor.getInt(_cursorIndexOfIsDrink);
            _item.is_child = _cursor.getInt(_cursorIndexOfIsChild);
            _item.is_smoke = _cursor.getInt(_cursorIndexOfIsSmoke);
            _item.faith = _cursor.getInt(_cursorIndexOfFaith);
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _item.video_url = null;
            } else {
              _item.video_url = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            if (_cursor.isNull(_cursorIndexOfAddtime)) {
              _item.addtime = null;
            } else {
              _item.addtime = _cursor.getString(_cursorIndexOfAddtime);
            }
            _item.num = _cursor.getInt(_cursorIndexOfNum);
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _item.real_name = null;
            } else {
              _item.real_name = _cursor.getString(_cursorIndexOfRealName);
            }
            if (_cursor.isNull(_cursorIndexOfCardNum)) {
              _item.card_num = null;
            } else {
              _item.card_num = _cursor.getString(_cursorIndexOfCardNum);
            }
            // `sortId` is again read as a long, matching its bindLong on the write side.
            _item.sortId = _cursor.getLong(_cursorIndexOfSortId);
            _item.photonum = _cursor.getInt(_cursorIndexOfPhotonum);
            _item.hot = _cursor.getInt(_cursorIndexOfHot);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfEditTime)) {
              _item.edit_time = null;
            } else {
              _item.edit_time = _cursor.getString(_cursorIndexOfEditTime);
            }
            _item.blackid = _cursor.getInt(_cursorIndexOfBlackid);
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfThumb)) {
              _item.thumb = null;
            } else {
              _item.thumb = _cursor.getString(_cursorIndexOfThumb);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhoto);
            }
            // The `photo` conversion runs once per row, so the converter's cost is paid for every
            // user on each emission.
            _item.photo = __listConverter.stringToObject(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable object is garbage-collected,
      // because the Flowable may call it any number of times while subscribed and each call needs
      // the statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no converter instances have to be supplied from outside for this class. The only
  // converter it uses, `__listConverter`, is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
