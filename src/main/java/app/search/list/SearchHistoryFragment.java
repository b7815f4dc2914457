/*
 * Shows stored filter models as a search history list that follows the database through LiveData.
 * onViewCreated builds a Room query over every filtermodel row and observes its LiveData on the
 * view lifecycle, so FilterModelObserver pushes each result into the adapter; it then sets up the
 * RecyclerView. The fragment passes itself to SearchHistoryAdapter. notifyRemoved opens
 * SearchActivity with the entry's query. notifyInserted deletes the entry in a database
 * transaction through a k.b chain, then removes it from filterModels.
 */
package app.search.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import callbacks.ResultCallback;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.FilterModel;

import database.DatabaseClient;
import database.FilterDao;
import database.FilterDaoImpl;
import database.FilterLiveData;

import app.search.adapters.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SearchHistoryFragment extends Fragment implements ResultCallback {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public List<FilterModel> filterModels;

    public SearchHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the same fragment_tab3 layout as CategoriesFragment.
        View inflate = layoutInflater.inflate(R.layout.fragment_tab3, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recyclerView_local_images);
        this.progressBar = inflate.findViewById(R.id.loader);
        AppCompatImageView placeHolderImage = inflate.findViewById(R.id.no_image_placeholder);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Nothing loads in this method, so the progress bar is hidden at once; rows arrive later
        // through the observer.
        progressBar.setVisibility(View.GONE);
        filterModels = new ArrayList<>();
        FilterDaoImpl dao = (FilterDaoImpl) DatabaseClient.getInstance(getContext()).appDatabase.filterModelDao();
        // Acquired with 0 bound arguments, because the SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM filtermodel", 0);
        Executor executor = dao.database.getQueryExecutor();
        LiveData filterLiveData = new FilterLiveData(dao, executor, query).getLiveData();
        // Observing on the view lifecycle stops updates after onDestroyView and avoids adding a
        // second live observer when the view is recreated.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // FilterModelObserver reads fragment.adapter when a result arrives. LiveData delivers only
        // once the view lifecycle has started, which is after the adapter is assigned below.
        filterLiveData.observe(viewLifecycleOwner, new FilterModelObserver(this));

        // filterModels starts empty, and the observer later replaces the adapter's queries with
        // the list from the database.
        adapter = new SearchHistoryAdapter(this,filterModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void notifyRemoved(Object xmodel, int i) {
        FilterModel fModel = (FilterModel) xmodel;
        Intent intent = new Intent(requireContext(), SearchActivity.class);
        intent.putExtra("parse_search_query",fModel.getQuery());
        startActivity(intent);

    }

    @Override
    public void notifyInserted(Object xmodel, int i) {
        FilterModel filterModel = (FilterModel) xmodel;
        // The callable deletes the given entry through the DAO's deletionAdapter; an inline logger
        // is passed to a and a list handler to d.
        k.b.b(new Callable() {
            @Override
            public final Object call() {
                FilterDao filterDao = DatabaseClient.getInstance(getContext()).appDatabase.filterModelDao();
                FilterDaoImpl filterDaoImpl = (FilterDaoImpl) filterDao;
                // Delete the entry inside a transaction
                filterDaoImpl.database.beginTransaction();
                try {
                    filterDaoImpl.deletionAdapter.handle(filterModel);
                    filterDaoImpl.database.setTransactionSuccessful();
                } finally {
                    // endTransaction() sits in finally, so it runs even when the delete throws; the
                    // transaction is then not marked successful.
                    filterDaoImpl.database.endTransaction();
                }
                return null;
            }
        }).a(new k.j.b() {
            @Override
            public final void a(Object throwable) {
                Throwable th = (Throwable) throwable;
                Log.e("jdoe", new StringBuilder("Throwable ").append(th.getMessage()).toString());
            }
        }).e(k.n.a.a()).c(k.h.b.a.a()).d(new k.j.b() {
            @Override
            public final void a(Object list) {
                List x = (List) list;
                // Removes the entry from the fragment's own filterModels list; the list argument
                // is not used.
                filterModels.remove(filterModel);
            }
        });
    }
}
