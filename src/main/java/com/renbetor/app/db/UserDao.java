/*
 * Local store of other users' profiles, looked up by chat conversation id.
 */
package com.renbetor.app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renbetor.app.bean.UserInfo;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface UserDao {
    /**
     * REPLACE overwrites the row with the same userid; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertUserInfo(UserInfo userInfo);

    /**
     * With the default ABORT, a userid already stored makes the insert throw, and nothing from the
     * list is kept.
     */
    @Insert
    void insertUserInfos(List<UserInfo> userInfoList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateUserInfo(UserInfo userInfo);

    /**
     * Returns null when no row has this conversationId.
     */
    @Query("Select * from userinfo Where conversationId=:conversationId")
    UserInfo queryUserInfo(String conversationId);

    @Query("Select * from userinfo")
    Flowable<List<UserInfo>> queryAllUserInfo();
}
