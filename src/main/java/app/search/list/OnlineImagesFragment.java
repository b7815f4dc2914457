/*
 * Runs paged online image searches and shows the results in a three-column grid with endless
 * scrolling. A swipe refresh or a tap on the search text reloads page 1 and replaces the list,
 * while scrollListener requests the next page and appends when the end of the grid is visible.
 * Each request calls ImageSearchUtil.searchGoogleImages inside a k.b chain built with a Callable,
 * and its callbacks update results, loading, hasMore and the progress views. The fields page,
 * loading, hasMore and subscription are shared between loadImages, its callbacks, the scroll
 * listener and onDestroyView. onCreateView must run before onViewCreated, because the click
 * handlers and adapter use views and the query created there.
 */
package app.search.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.review.flow.ImageSearchUtil;
import callbacks.ResultCallback;
import app.search.adapters.MixedGridAdapter;
import app.ads.banner.SearchUtils;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.app.search.hd.image.downloader.ui.models.SearchQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OnlineImagesFragment extends Fragment implements ResultCallback,
        AdapterView.OnItemClickListener {
    public SharedPreferences sharedPreferences;

    public List<GoogleSearchResult> results;
    public MixedGridAdapter resultsAdapter;
    /**
     * Set true only by scrollListener before a next-page request and cleared by either callback,
     * so only one paging request runs at a time.
     */
    public boolean loading;
    /**
     * Starts false, so no paging happens until a load returns a full page.
     */
    public boolean hasMore = false;
    public SearchQuery searchQuery;
    public ProgressBar progressBar;
    /**
     * Holds the chain built by the latest loadImages call; onDestroyView and the next loadImages
     * call its methods.
     */
    public k.g_2 subscription;
    public AppCompatTextView searchText;

    /**
     * Set to 1 when the view is created and on refresh, search tap or drawer click, and
     * incremented only by scrollListener.
     */
    public int page = 0;
    public int firstVisiblePosition;

    public RecyclerView recyclerView;
    public LinearLayout placeHolderLayout;
    public StaggeredGridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_tab2, container, false);
        // preferences are read through the hosting activity
        sharedPreferences = getActivity().getSharedPreferences("com.app.search.hd.image.downloader",
                Context.MODE_PRIVATE);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) mainView.findViewById(R.id.progressBar);
        placeHolderLayout = (LinearLayout) mainView.findViewById(R.id.place_holder_layout);
        searchText = (AppCompatTextView) mainView.findViewById(R.id.text_search);
        swipeRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_to_refresh);

        // Query fields start empty; onItemClick is the only place here that sets the query text.
        searchQuery = new SearchQuery("", "", "", "", "", "");
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            // b() is called on any held subscription, and loading is cleared so a recreated view
            // can page again.
            subscription.b();
        }
        loading = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // No search starts here; the first results arrive only after a swipe refresh or a tap on
        // the search text.
        page = 1;
        results = new ArrayList<>();
        List<String> drawerItems = SearchUtils.typeFilters;

        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        resultsAdapter = new MixedGridAdapter(getContext(), this, results);
        recyclerView.setAdapter(resultsAdapter);
        // scrollListener reads layoutManager, so the manager must be assigned before the listener
        // is added.
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadImages(page, true);

            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                loadImages(page, true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        page = 1;
        // The clicked row must be a TextView; its text becomes the query, and the search runs on
        // the next refresh or tap.
        String drawerItem = ((TextView) view).getText().toString();
        searchQuery.setQuery(drawerItem);
    }

    public final void loadImages(final int pageNumber, final boolean reset) {
        // Without a connection no request is made: the refresh spinner stops and the placeholder
        // replaces the grid.
        if (SearchUtils.isNetworkConnected(requireContext())) {
            showPlaceHolder(false);
            // If an earlier subscription exists and its a() returns false, its b() is called and
            // the field is cleared before the new chain is stored.
            if (this.subscription != null && !this.subscription.a()) {
                this.subscription.b();
                this.subscription = null;
            }

            subscription = k.b.b(new Callable() {
                @Override
                public Object call() {
                    // Safe mode is read from preferences on each request and defaults to true when
                    // the key is absent.
                    return ImageSearchUtil.searchGoogleImages(searchQuery,
                            pageNumber, sharedPreferences.getBoolean(getString(R.string.active_safe_mode_key),
                                    true));
                }
            }).e(k.n.a.a())
                    .c(k.h.b.a.a())
                    .d(new k.j.b() {
                        @Override
                        public void a(Object o) {
                            // The search result must be an ArrayList of GoogleSearchResult for
                            // this cast and the addAll below to work.
                            ArrayList<GoogleSearchResult> list = (ArrayList) o;
                            // A reset replaces the list and paging appends to it; hasMore becomes
                            // true only for 100 or more items, e.g. 100 allows another page and 60
                            // stops paging.
                            if (reset) {
                                results.clear();
                            }
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            // a full page means further pages may follow
                            hasMore = list.size() > 99;
                            progressBar.setVisibility(View.GONE);
                            results.addAll(list);
                            resultsAdapter.notifyDataSetChanged();
                        }
                    }, new k.j.b<Throwable>() {
                        @Override
                        public void a(Throwable error) {
                            // On failure the flags and progress views are reset but results keep
                            // what was already loaded.
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            swipeRefresh.setRefreshing(false);
            showPlaceHolder(true);
        }
    }

    @Override
    public void notifyRemoved(Object obj, int position) {

        // Position 0 opens the search screen; any other position opens the detail screen with the
        // full list and that index.
        if (position == 0) {
            startActivity(new Intent(requireContext(), SearchActivity.class));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parse_images_list_object_key", (Serializable) results);
            bundle.putInt("parse_images_position_object_key", position);
            Intent intent = new Intent(getContext(), ImagesDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void notifyInserted(Object obj, int position) {

    }

    public final void showPlaceHolder(boolean val) {
        if (val) {
            // Showing the placeholder also hides the progress bar, but hiding it leaves the
            // progress bar's visibility as it was.
            progressBar.setVisibility(View.GONE);
            placeHolderLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            placeHolderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // loads the next page once the end of the grid is reached
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recycler, int dx, int dy) {

            // Returning early while a page is loading prevents repeated requests during a single
            // scroll.
            if (loading) return;

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Only the first span's first visible position is used as the grid's first visible
            // index.
            int[] positions = layoutManager.findFirstVisibleItemPositions(null);
            if (positions.length > 0) {
                firstVisiblePosition = positions[0];
            }

            if (!loading && hasMore && SearchUtils.isNetworkConnected(requireContext())) {
                // Fires at the end of the grid: with 12 visible children, first visible 88 and 100
                // items, 12 + 88 ≥ 100 loads the next page.
                if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {

                    loading = true;
                    page++;
                    progressBar.setVisibility(View.VISIBLE);
                    // reset is false, so the next page is appended to the current results instead
                    // of replacing them.
                    loadImages(page, false);
                }
            }
        }
    };
}
