/*
 * Runs a FilterModel SELECT and maps each cursor row to a FilterModel, either once through a
 * direct compute() call or as LiveData that recomputes on the query executor. The first compute
 * registers a FilterTableObserver on the filtermodel table, so later writes invalidate the data
 * and trigger a fresh compute. The query object belongs to this instance and is released when the
 * instance is finalized.
 */
package database;

import android.database.Cursor;

import com.app.search.hd.image.downloader.ui.models.FilterModel;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class FilterLiveData extends ComputableLiveData {
    public final FilterDaoImpl filterDao;

    /**
     * Created inside compute and registered only once; the tracker holds it weakly, so this field
     * is what keeps it alive.
     */
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery query;

    public FilterLiveData(final FilterDaoImpl filterDao, Executor queryExecutor, RoomSQLiteQuery query) {
        super(queryExecutor);
        this.filterDao = filterDao;
        this.query = query;
    }

    @Override
    public Object compute() {
        if (observer == null) {
            observer = new FilterTableObserver(this, "filtermodel");
            InvalidationTracker invalidationTracker = filterDao.database.getInvalidationTracker();
            invalidationTracker.addWeakObserver(observer);
        }
        final Cursor cursor = filterDao.database.query(query);
        try {
            // Column indexes are looked up by name, so a missing column throws
            // IllegalArgumentException rather than reading the wrong position.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfQuery = cursor.getColumnIndexOrThrow("query");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSize = cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfColor = cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfLicense = cursor.getColumnIndexOrThrow("license");
            final ArrayList<FilterModel> _result = new ArrayList<FilterModel>(cursor.getCount());
            while (cursor.moveToNext()) {
                final FilterModel _item;
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final String _tmpQuery;
                // getString returns null for a NULL query column, matching how the adapters store
                // a null query.
                _tmpQuery = cursor.getString(_cursorIndexOfQuery);
                final int _tmpType;
                _tmpType = cursor.getInt(_cursorIndexOfType);
                final int _tmpSize;
                _tmpSize = cursor.getInt(_cursorIndexOfSize);
                final int _tmpColor;
                _tmpColor = cursor.getInt(_cursorIndexOfColor);
                final int _tmpTime;
                _tmpTime = cursor.getInt(_cursorIndexOfTime);
                final int _tmpLicense;
                _tmpLicense = cursor.getInt(_cursorIndexOfLicense);
                _item = new FilterModel(_tmpId, _tmpQuery, _tmpType, _tmpSize, _tmpColor, _tmpTime, _tmpLicense);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is freed even when a column lookup or the mapping
            // throws.
            cursor.close();
        }
    }


    @Override
    public void finalize() {
        query.release();
    }
}
