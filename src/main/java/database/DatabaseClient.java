/*
 * Builds the Room database on the first getInstance call and returns that same client on every
 * later call.
 */
package database;

import android.content.Context;

import androidx.room.Room;

import com.app.search.hd.image.downloader.db.AppDatabase;

/**
 * Holds the app's one Room database, built on first use and shared afterwards.
 */
public class DatabaseClient {
    public static DatabaseClient instance;

    public final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "search_history.db").build();
    }

    /**
     * Being synchronized, concurrent first calls build one database. The application context is
     * taken, so no activity is held, and later callers' contexts are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }
}
