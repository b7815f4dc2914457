/*
 * Runs an image search screen. A submitted query, a tapped suggestion, the "parse_search_query"
 * extra, a filter change, a pull-to-refresh or a tap on the search text calls search. search turns
 * the five filter indexes into strings on searchQuery and, when online, starts PageLoadTask for
 * one page, with the outcome passed to SearchResultsHandler along with a refresh flag. Results
 * fill a three-column staggered grid, and scrolling to its end requests the next page. Typing
 * schedules SearchQueryTask after a pause, and tapping a result opens ImagesDetailActivity. The
 * public fields page, loading, hasMore, searchEnabled, filter and searchQuery hold the state these
 * paths share.
 */
package com.app.search.hd.image.downloader.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.search.hd.image.downloader.R;
import callbacks.ResultCallback;
import app.search.adapters.ImageGridAdapter;
import app.filter.dialog.FilterDialogFragment;
import com.app.search.hd.image.downloader.ui.models.FilterModel;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.app.search.hd.image.downloader.ui.models.SearchQuery;
import app.ads.banner.BannerAds;
import app.ads.banner.SearchUtils;

import actions.PageLoadTask;
import actions.SearchQueryTask;
import actions.SearchResultsHandler;

import database.DatabaseClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import k.g_2;

public class SearchActivity extends AppCompatActivity implements FilterDialogFragment.OnFilterSelectedListener,
        AdapterView.OnItemClickListener, ResultCallback {
    public RecyclerView recyclerView;


    /**
     * Adapter position of the first visible item in the first span, refreshed by scrollListener on
     * each scroll.
     */
    public int firstVisibleItem;
    /**
     * Last page requested. Fresh searches reset it to 1, and scrollListener increments it.
     */
    public int page = 0;
    /**
     * While true, scrollListener returns at once, so only one next-page request is issued. It is
     * set true when that request starts.
     */
    public boolean loading;
    /**
     * scrollListener asks for another page only while this is true. It starts false.
     */
    public boolean hasMore = false;
    public StaggeredGridLayoutManager layoutManager;
    public ListView listView;
    public ImageView backButton;
    public Timer timer;
    public ProgressBar progressBar;
    public LinearLayout placeHolderLayout;
    public SearchView searchView;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Query passed in the intent. A non-empty value starts a delayed search in onCreate, and null
     * makes onCreateOptionsMenu expand the search view.
     */
    public String initialQuery = null;

    public List<GoogleSearchResult> results;

    public FilterModel filter;
    public SearchQuery searchQuery;
    /**
     * When false, the next onQueryTextChange schedules no suggestion lookup and sets this back to
     * true.
     */
    public boolean searchEnabled = true;
    public SharedPreferences preferences;

    public g_2 loadSubscription;

    public final void search(int page, boolean refresh) {

        // searchView is assigned only in onCreateOptionsMenu, so it can still be null when the
        // delayed initial search runs.
        if (searchView != null)
            searchView.clearFocus();

        // Each filter value is an index into a string array. For example, a size index of 2 sets
        // the size to the third entry of size_filter. Each index must be within its array's
        // length.
        searchQuery.setColor(getResources().getStringArray(R.array.color_filter)[filter.getColor()]);
        searchQuery.setType(getResources().getStringArray(R.array.type_filter)[filter.getType()]);
        searchQuery.setSize(getResources().getStringArray(R.array.size_filter)[filter.getSize()]);
        searchQuery.setTime(getResources().getStringArray(R.array.time_filter)[filter.getTime()]);
        searchQuery.setUsageRight(getResources().getStringArray(R.array.usage_right_filter)[filter.getLicense()]);

        // When offline, no request is made: the spinner stops and the placeholder replaces the
        // grid.
        if (SearchUtils.isNetworkConnected(this)) {
            swipeRefresh.setRefreshing(true);
            setPlaceHolderVisible(false);
            if (loadSubscription != null && !loadSubscription.a()) {
                loadSubscription.b();
                loadSubscription = null;
            }
            // The page number and refresh flag go to the new chain. Fresh searches pass page 1
            // with true, and scrollListener passes the next page with false.
            loadSubscription = k.b.b(new PageLoadTask(this, page))
                    .e(k.n.a.a())
                    .c(k.h.b.a.a())
                    .d(new SearchResultsHandler(this, refresh));
        } else {
            swipeRefresh.setRefreshing(false);
            setPlaceHolderVisible(true);
        }


    }

    public final void openFilterDialog(Bundle bundle) {
        // The listener is attached before show, so the user's choice returns to onFilterSelected.
        // The bundle carries dialog_type and the current value.
        FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
        filterDialogFragment.filterListener = this;
        filterDialogFragment.setArguments(bundle);
        filterDialogFragment.show(getSupportFragmentManager(), FilterDialogFragment.class.getCanonicalName());


    }

    /**
     * Keeps one history row per query, running on the chain built here. It looks up rows for
     * filterModel's query, inserts the activity's filter when none exist, and otherwise updates
     * the first match. onItemClick passes that same filter object. The final callback only logs.
     */
    public final void saveFilterHistory(FilterModel filterModel) {
        k.b.b(new Callable<List<FilterModel>>() {
            @Override
            public List<FilterModel> call() throws Exception {

                List<FilterModel> list = DatabaseClient.getInstance(SearchActivity.this).appDatabase.filterModelDao().getFilter(filterModel.getQuery());
                if (list.isEmpty()) {
                    // Id 0 is stored as NULL, so the new row gets a fresh id.
                    filter.setId(0);
                    DatabaseClient.getInstance(SearchActivity.this).appDatabase.filterModelDao().saveFilter(filter);
                } else {
                    // The update matches by id, so it takes the id of the row holding this query.
                    filter.setId(list.get(0).getId());
                    DatabaseClient.getInstance(SearchActivity.this).appDatabase.filterModelDao().updateFilterModel(filter);
                }
                return null;
            }
        }).a(new k.j.b<Throwable>() {
            @Override
            public void a(Throwable t) {
                Log.e("jdoe", "Throwable " + t.getMessage());
            }
        }).e(k.n.a.a()).c(k.h.b.a.a()).d(new k.j.b<List<FilterModel>>() {
            @Override
            public void a(List<FilterModel> filterModels) {
                Log.e("jdoe", "calling query");
            }
        });
    }

    public final void setPlaceHolderVisible(boolean show) {
        // Showing the placeholder also hides the progress bar and the grid. Hiding it restores the
        // grid but leaves the progress bar as it was.
        if (show) {
            setProgressVisible(false);
            placeHolderLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            placeHolderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    public final void setProgressVisible(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterSelected(int type, int size, int color, int selectedViewID, int time, int license) {
        searchView.clearFocus();
        if (selectedViewID == 1)
            filter.setColor(color);
        else if (selectedViewID == 2)
            filter.setSize(size);
        else if (selectedViewID == 0)
            filter.setType(type);
        else if (selectedViewID == 3)
            filter.setTime(time);
        else if (selectedViewID == 4)
            filter.setLicense(license);

        // A new search runs only when a query exists, restarting at page 1 and replacing the
        // results. searchEnabled is reset inside onQueryTextChange.
        if (!searchQuery.getQuery().isEmpty()) {
            searchEnabled = false;
            search(1,true);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending suggestion task from running after the screen is
        // gone.
        if (timer != null)
            timer.cancel();
        if (loadSubscription != null)
            loadSubscription.b();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Read in onItemClick to decide whether a chosen suggestion is saved to history.
        preferences = getSharedPreferences("com.app.search.hd.image.downloader", MODE_PRIVATE);

        if (getIntent() != null)
            initialQuery = getIntent().getStringExtra("parse_search_query");


        // The query starts empty and every filter index starts at 0, so search uses the first
        // entry of each filter array until the user picks another.
        searchQuery = new SearchQuery("", "", "", "", "", "");
        filter = new FilterModel(0, "", 0, 0, 0, 0, 0);
        if (initialQuery != null && !initialQuery.isEmpty()) {
            // The 100 ms delay lets onCreate finish finding listView and the other views before
            // the runnable uses them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    searchQuery.setQuery(initialQuery);
                    search(1, true);
                }
            }, 100);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backButton = (ImageView) findViewById(R.id.back);
        placeHolderLayout = (LinearLayout) findViewById(R.id.place_holder_layout);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);

        AppCompatTextView searchText = (AppCompatTextView) findViewById(R.id.text_search);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Pagination starts at page 1 here, as for suggestion taps and filter changes.
        page = 1;
        results = new ArrayList<GoogleSearchResult>();
        List<String> typeFilters = SearchUtils.typeFilters;

        // Three vertical columns. The gap strategy lets items move between spans to close gaps
        // left by images of different heights.
        layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same results list that notifyInserted later sends to the detail
        // screen.
        resultAdapter = new ImageGridAdapter(this, this, results);
        recyclerView.setAdapter(resultAdapter);
        recyclerView.addOnScrollListener(scrollListener);


        // A pull-to-refresh and a tap on the search text both restart at page 1 and ask for the
        // results to be replaced.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                search(1, true);
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                search(1, true);
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BannerAds.loadBanner(this, (ViewGroup) findViewById(R.id.banner_ad_container));
    }

    /**
     * Requests the next page when the last item comes into view, as long as hasMore is true,
     * nothing is loading and the network is up.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (loading) {
                return;
            }
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItems[] = null;

            // Passing null lets the layout manager allocate an array with one entry per span. Only
            // the first span's position is used.
            firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);

            if (firstVisibleItems.length > 0) {
                firstVisibleItem = firstVisibleItems[0];
            }

            if (!loading && hasMore) {
                if (SearchUtils.isNetworkConnected(SearchActivity.this)) {
                    // For example, with 9 children attached, a first visible position of 21 and 30
                    // items, 9 + 21 >= 30 holds. page goes from 1 to 2, the progress bar shows,
                    // and search(2, false) runs, with loading blocking repeats.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        loading = true;
                        page++;
                        setProgressVisible(true);
                        search(page, false);
                    }
                }
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        if (initialQuery == null) item.expandActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting hides suggestions and starts a fresh search from page 1. Returning
                // false leaves the SearchView's default handling in place.
                listView.setVisibility(View.GONE);
                searchQuery.setQuery(query);
                page = 1;
                search(1, true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The suggestion list is visible whenever the text has non-blank characters.
                if (newText.trim().isEmpty()) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
                // Empty text, or a change while searchEnabled is false, schedules nothing.
                // Resetting the flag here means only one change is skipped.
                if (newText.equals("") || !searchEnabled) {
                    searchEnabled = true;
                    return false;
                }
                // For example, typing "cat" quickly cancels the timers for "c" and "ca", so only
                // the task for "cat" runs, 500 ms after the last key.
                if (timer != null)
                    timer.cancel();
                // Suggestions are fetched once typing pauses; a cancelled Timer cannot schedule again.
                timer = new Timer();
                timer.schedule(new SearchQueryTask(SearchActivity.this, newText), 500);
                return false;
            }

        });
        return true;

    }

    public ImageGridAdapter resultAdapter;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // selected a suggestion
        String name = ((TextView) view).getText().toString();
        searchQuery.setQuery(name);
        // With searchEnabled false, the text change caused by setQuery does not schedule a
        // suggestion lookup. It is then forced back to true so later typing schedules lookups
        // again.
        searchEnabled = false;
        searchView.setQuery(name, false);
        page = 1;
        search(1,true);
        searchEnabled = true;
        listView.setVisibility(View.GONE);
        SearchUtils.hideKeyboard(SearchActivity.this);
        // History is saved only when the isHistory preference is on, and it counts as on when
        // unset.
        if (preferences.getBoolean(getString(R.string.isHistory), true)) {
            filter.setQuery(name);
            saveFilterHistory(filter);
        }

    }

    @Override
    public void notifyRemoved(Object item, int position) {
        // A tap opens the detail screen, as a long press does.
        notifyInserted(item, position);
    }

    @Override
    public void notifyInserted(Object item, int position) {
        Bundle args = new Bundle();
        args.putSerializable("parse_images_list_object_key", (Serializable) results);
        args.putInt("parse_images_position_object_key", position);
        Intent intent = new Intent(SearchActivity.this, ImagesDetailActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle b = new Bundle();
        int id = item.getItemId();
        List<String> typeFilters = SearchUtils.typeFilters;
        if (id == R.id.size_option) {
            b.putInt("TYPE_SIZE", filter.getSize());
            b.putInt("dialog_type", 2);
            openFilterDialog(b);
        } else if (id == R.id.color_option) {
            b.putInt("TYPE_COLOR", filter.getColor());
            b.putInt("dialog_type", 1);
            openFilterDialog(b);
        } else if (id == R.id.type_option) {
            b.putInt("TYPE_VALUE", filter.getType());
            b.putInt("dialog_type", 0);
            openFilterDialog(b);
        } else if (id == R.id.time_option) {
            b.putInt("TYPE_TIME", filter.getTime());
            b.putInt("dialog_type", 3);
            openFilterDialog(b);
        } else if (id == R.id.license_option) {
            b.putInt("TYPE_USAGE_RIGHT", filter.getLicense());
            b.putInt("dialog_type", 4);
            openFilterDialog(b);
        } else if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
