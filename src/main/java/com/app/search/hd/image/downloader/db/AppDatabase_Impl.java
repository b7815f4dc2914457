package com.app.search.hd.image.downloader.db;

import android.content.Context;

import d.v.f_2;
import d.v.g_2;
import d.v.h_2;

import database.FilterDao;
import database.FilterDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile FilterDao _filterModelDao;

    @Override
    public f_2 e()
    {
        Object trackerField = f_2.k;
        HashMap<String, String> _shadowTablesMap = new HashMap<>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        String[] str = new String[]{"FilterModel"};
        // Only the FilterModel table is tracked for changes. There are no shadow tables and no
        // views.
        return new f_2(this, _shadowTablesMap, _viewTables, str);
    }

    @Override
    public d.x.a.c_2 f(d.v.a paramAppDatabaseConfig) {
        // Schema version 1. The first hash is the identity value that a() writes into
        // room_master_table; both must change together.
        h_2 _openCallback = new h_2(paramAppDatabaseConfig, new h_2.a(1) {

            @Override
            public void a(d.x.a.b db) {
                ((d.x.a.f.a) db).l.execSQL("CREATE TABLE IF NOT EXISTS `FilterModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, `license` INTEGER NOT NULL)");
                d.x.a.f.a database = (d.x.a.f.a) db;
                database.l.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps exactly one identity row, overwriting any earlier hash.
                database.l.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"62f4b520c2143a3dd442362184bc951c\")");
            }

            @Override
            public void b(d.x.a.b db) {
                ((d.x.a.f.a) db).l.execSQL("DROP TABLE IF EXISTS `FilterModel`");
            }

            @Override
            public void c(d.x.a.b db) {
                List<g_2.b> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(d.x.a.b db) {
                // The open database is stored before i(db) and the callbacks run, so they can
                // already use it.
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.i(db);
                List<g_2.b> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void g(d.x.a.b db) {
                // Must match the CREATE statement in a() column for column. id is the only
                // primary-key column (position 1), and query is the only nullable one.
                HashMap<String, d.v.l.b.a> _columnsFilterModel = new HashMap<>(7);
                _columnsFilterModel.put("id", new d.v.l.b.a("id", "INTEGER", true, 1));
                _columnsFilterModel.put("query", new d.v.l.b.a("query", "TEXT", false, 0));
                _columnsFilterModel.put("type", new d.v.l.b.a("type", "INTEGER", true, 0));
                _columnsFilterModel.put("size", new d.v.l.b.a("size", "INTEGER", true, 0));
                _columnsFilterModel.put("color", new d.v.l.b.a("color", "INTEGER", true, 0));
                _columnsFilterModel.put("time", new d.v.l.b.a("time", "INTEGER", true, 0));
                _columnsFilterModel.put("license", new d.v.l.b.a("license", "INTEGER", true, 0));
                HashSet<d.v.l.b.b_2> _foreignKeysFilterModel = new HashSet<>(0);
                HashSet<d.v.l.b.d_2> _indicesFilterModel = new HashSet<>(0);
                d.v.l.b _infoFilterModel = new d.v.l.b("FilterModel", _columnsFilterModel, _foreignKeysFilterModel, _indicesFilterModel);
                d.v.l.b _existingFilterModel = d.v.l.b.a(db, "FilterModel");
                // Any difference, such as a missing column or changed nullability, throws on open
                // rather than reading rows with the wrong layout.
                if (!_infoFilterModel.equals(_existingFilterModel)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterModel(com.app.search.hd.image.downloader.ui.models.FilterModel).\n"
                            + " Expected:\n" + _infoFilterModel + "\n"
                            + " Found:\n" + _existingFilterModel);
                }
            }
        }, "62f4b520c2143a3dd442362184bc951c", "81f88ffcb0e4dd554978f9aa428d42a5");
        Context context = paramAppDatabaseConfig.b;
        String name = paramAppDatabaseConfig.c;
        // Without a context the open helper cannot locate the database file.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        Objects.requireNonNull((d.x.a.f.c_2) paramAppDatabaseConfig.a);
        return new d.x.a.f.b(context, name, _openCallback);
    }

    @Override
    public FilterDao filterModelDao() {
        // Double-checked locking. The volatile field lets the unlocked read see only a fully built
        // DAO, and the lock ensures one instance per database.
        if (this._filterModelDao != null) {
            return this._filterModelDao;
        }
        synchronized (this) {
            if (this._filterModelDao == null) {
                this._filterModelDao = new FilterDaoImpl(this);
            }
            return this._filterModelDao;
        }
    }
}
