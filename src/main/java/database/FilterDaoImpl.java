/*
 * Data access for FilterModel rows, implementing FilterDao with hand-written SQL. Inserts and
 * updates go through entity adapters that copy the seven columns into numbered placeholders, each
 * run in a transaction. Clearing uses a shared DELETE statement. Reads hand a RoomSQLiteQuery to
 * FilterLiveData, which maps cursor rows back to models: getAllData returns the live form, while
 * getFilter computes the list once on the calling thread.
 */
package database;

import com.app.search.hd.image.downloader.ui.models.FilterModel;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class FilterDaoImpl implements FilterDao {
    /**
     * Supplies transactions, the query executor and the invalidation tracker that FilterLiveData
     * uses to rerun queries when the table changes.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public final SharedSQLiteStatement clearTableStatement;

    public FilterDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object object) {
                FilterModel entity = (FilterModel) object;
                // Placeholder order must match the column list in createQuery: id, query, type,
                // size, color, time, license.
                statement.bindLong(1, entity.getId());
                // A null query is bound as SQL NULL, since bindString does not accept null.
                if (entity.getQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getQuery());
                }
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getSize());
                statement.bindLong(5, entity.getColor());
                statement.bindLong(6, entity.getTime());
                statement.bindLong(7, entity.getLicense());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the id for the database to
                // assign; a nonzero id is stored as given, and OR ABORT makes a constraint
                // violation fail the insert.
                return "INSERT OR ABORT INTO `FilterModel`(`id`,`query`,`type`,`size`,`color`,`time`,`license`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object object) {
                FilterModel entity = (FilterModel) object;
                // Rows are matched by id alone, so only the passed model's id matters.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FilterModel` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object object) {
                FilterModel entity = (FilterModel) object;
                statement.bindLong(1, entity.getId());
                if (entity.getQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getQuery());
                }
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getSize());
                statement.bindLong(5, entity.getColor());
                statement.bindLong(6, entity.getTime());
                statement.bindLong(7, entity.getLicense());
                // The eighth placeholder is the WHERE id and gets the same id as the first, so an
                // update rewrites every column of the row but keeps its id.
                statement.bindLong(8, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FilterModel` SET `id` = ?,`query` = ?,`type` = ?,`size` = ?,`color` = ?,`time` = ?,`license` = ? WHERE `id` = ?";
            }
        };
        this.clearTableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE from filtermodel";
                return query;
            }
        };
    }

    @Override
    public List<FilterModel> getFilter(String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM filtermodel WHERE `query` = ?", 1);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        // FilterLiveData holds the row mapping; computing it once reads the matching rows now.
        return (List<FilterModel>) new FilterLiveData(this, database.getQueryExecutor(), statement).compute();
    }

    @Override
    public void saveFilter(FilterModel filterModel) {
        // Runs inside runInTransaction, so the insert commits or rolls back as one unit and any
        // exception reaches the caller.
        database.runInTransaction(() -> insertionAdapter.insert(filterModel));
    }

    @Override
    public void updateFilterModel(FilterModel filterModel) {
        database.runInTransaction(() -> updateAdapter.handle(filterModel));
    }

    @Override
    public LiveData<List<FilterModel>> getAllData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM filtermodel", 0);
        // The LiveData stays empty until observed; then the query runs on the query executor and
        // reruns after each change to filtermodel.
        return new FilterLiveData(this, database.getQueryExecutor(), query).getLiveData();
    }

    @Override
    public void clearTable() {
        // The statement is pooled, and the finally block releases it even if the delete throws, so
        // the next clearTable can reuse it.
        SupportSQLiteStatement statement = clearTableStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only marking success lets endTransaction commit; if executeUpdateDelete throws, the
            // transaction is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearTableStatement.release(statement);
        }
    }
}
