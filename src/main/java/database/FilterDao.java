package database;

import androidx.lifecycle.LiveData;

import com.app.search.hd.image.downloader.ui.models.FilterModel;

import java.util.List;

/**
 * Persistence type for FilterModel; the implementation's adapters hold the statements.
 */
public interface FilterDao {
    // Rows whose query equals the given text.
    List<FilterModel> getFilter(String query);

    void saveFilter(FilterModel filterModel);

    // Rewrites the row with the model's id.
    void updateFilterModel(FilterModel filterModel);

    // Every row, observed live.
    LiveData<List<FilterModel>> getAllData();

    void clearTable();
}
