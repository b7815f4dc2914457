package database;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Invalidates the FilterLiveData whenever a watched table changes.
 */
public class FilterTableObserver extends InvalidationTracker.Observer {
    public final FilterLiveData liveData;

    /**
     * @param liveData   Reference to the LiveData to be invalidated.
     * @param firstTable The name of the table or view.
     * @param rest       More names of tables or views.
     */
    public FilterTableObserver(FilterLiveData liveData,
                               String firstTable, String... rest) {
        super(firstTable, rest);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // Re-runs the query on the main thread, inline when already there.
        liveData.invalidate();
    }
}
