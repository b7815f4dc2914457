/*
 * Callable that empties the filter table; call runs on whichever thread invokes it and returns
 * null, since only the side effect counts.
 */
package actions;

import com.app.search.hd.image.downloader.ui.SettingsActivity;
import database.DatabaseClient;
import database.FilterDaoImpl;

import java.util.concurrent.Callable;

public final class ClearHistoryTask<V> implements Callable {
    public final SettingsActivity activity;

    public ClearHistoryTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        // The cast requires the DAO to be a FilterDaoImpl; any other implementation throws
        // ClassCastException here.
        FilterDaoImpl filterDao = (FilterDaoImpl) DatabaseClient.getInstance(this.activity).appDatabase.filterModelDao();
        filterDao.clearTable();
        return null;
    }
}
