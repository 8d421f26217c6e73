/*
 * The app's Room database: one table of UserInfo rows. Queries run on the calling thread.
 */
package com.renbetor.app.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renbetor.app.bean.UserInfo;

@Database(entities = {UserInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract UserDao getUserDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null)
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "renbetor.db")
                            .allowMainThreadQueries()
                            .build();
            }
        }
        return instance;
    }
}
