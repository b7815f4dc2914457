package com.app.search.hd.image.downloader.db;

import d.v.g_2;

import database.FilterDao;

public abstract class AppDatabase extends g_2 {
    /**
     * One DAO per database. The implementation creates it lazily and caches it.
     */
    public abstract FilterDao filterModelDao();
}
