/*
 * Concrete Room database for a single FilterModel table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates that table and records the schema hash. It then
 * passes the helper to the factory from the configuration. When the database opens, the delegate
 * stores it and starts the invalidation tracker that createInvalidationTracker set to watch
 * FilterModel. clearAllTables and the lazily built FilterDaoImpl both work through this instance.
 */
package com.app.search.hd.image.downloader.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
    /**
     * volatile lets the unlocked read in filterModelDao see a DAO that another thread created and
     * fully published.
     */
    public volatile FilterDao _filterModelDao;

    @Override
    public InvalidationTracker createInvalidationTracker()
    {
        // With no shadow tables and no views, FilterModel is the only table whose changes are
        // tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        String[] str = new String[]{"FilterModel"};
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, str);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration paramAppDatabaseConfig) {
        // Schema version 1. The first hash is the identity value that createAllTables writes into
        // room_master_table; both must change together.
        RoomOpenHelper _openCallback = new RoomOpenHelper(paramAppDatabaseConfig, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes rerunning this harmless on a database that already has the
                // table; its columns must stay in step with validateMigration.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FilterModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, `license` INTEGER NOT NULL)");
                SupportSQLiteDatabase database = db;
                // The master table keeps one row under id 42, and INSERT OR REPLACE overwrites
                // that row instead of adding another.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"62f4b520c2143a3dd442362184bc951c\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only FilterModel; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `FilterModel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Each registered callback is only null-checked here, so a null entry throws
                // NullPointerException and no callback's onCreate runs.
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the tracker and the callbacks run, so they can
                // already use it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; ++i) {
                        // Callbacks receive onOpen in the order they were registered.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Must match createAllTables' CREATE statement column for column. id is the only
                // primary-key column (position 1), and query is the only nullable one.
                HashMap<String, TableInfo.Column> _columnsFilterModel = new HashMap<>(7);
                _columnsFilterModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFilterModel.put("query", new TableInfo.Column("query", "TEXT", false, 0));
                _columnsFilterModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsFilterModel.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsFilterModel.put("color", new TableInfo.Column("color", "INTEGER", true, 0));
                _columnsFilterModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columnsFilterModel.put("license", new TableInfo.Column("license", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFilterModel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFilterModel = new HashSet<>(0);
                TableInfo _infoFilterModel = new TableInfo("FilterModel", _columnsFilterModel, _foreignKeysFilterModel, _indicesFilterModel);
                TableInfo _existingFilterModel = TableInfo.read(db, "FilterModel");
                // Any difference between the expected and the read schema throws
                // IllegalStateException with both descriptions, stopping the open after a
                // migration that left the table wrong.
                if (!_infoFilterModel.equals(_existingFilterModel)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterModel(com.app.search.hd.image.downloader.ui.models.FilterModel).\n"
                            + " Expected:\n" + _infoFilterModel + "\n"
                            + " Found:\n" + _existingFilterModel);
                }
            }
        }, "62f4b520c2143a3dd442362184bc951c", "81f88ffcb0e4dd554978f9aa428d42a5");
        Context context = paramAppDatabaseConfig.context;
        String name = paramAppDatabaseConfig.name;
        // The null context is caught only here, after the open callback has already been built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The factory from the configuration builds the actual helper, with this name and the Room
        // open callback.
        return paramAppDatabaseConfig.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // Empties the one table in a transaction.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached; if
            // the DELETE throws, the rows stay.
            beginTransaction();
            db.execSQL("DELETE FROM `FilterModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FilterDao filterModelDao() {
        // The fast path skips the lock once set; the second check inside the lock ensures racing
        // threads get one shared FilterDaoImpl.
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
