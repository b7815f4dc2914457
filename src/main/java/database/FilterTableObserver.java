package database;

import d.v.f_2;

import java.util.Set;

/**
 * Invalidates the FilterLiveData whenever a watched table changes.
 */
public class FilterTableObserver extends f_2.c_2 {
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
    public void a(Set<String> tables) {
        d.c.a.a.a executor = d.c.a.a.a.d();
        Runnable invalidation = liveData.f;
        // Runs the invalidation inline when executor.b() is true; otherwise it is handed to the
        // executor.
        if (executor.b()) {
            invalidation.run();
        } else {
            executor.c(invalidation);
        }
    }
}
