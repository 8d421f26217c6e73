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
    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract UserDao getUserDao();

    /**
     * One database per application object (tests start a new application each).
     */
    public static synchronized AppDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instanceContext != app) {
            instanceContext = app;
            instance = Room.databaseBuilder(app, AppDatabase.class, "renbetor.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
