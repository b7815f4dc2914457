/*
 * Room database base class exposing one DAO, implemented by AppDatabase_Impl.
 */
package com.app.search.hd.image.downloader.db;

import androidx.room.RoomDatabase;

import database.FilterDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FilterDao filterModelDao();
}
