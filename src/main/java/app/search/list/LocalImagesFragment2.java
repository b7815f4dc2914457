/*
 * Shows the app's locally stored images in a three-column grid and lets the user select them for
 * deletion. onCreateView binds the views and starts the refresh spinner, onViewCreated builds the
 * list, folder and adapter, and a swipe calls loadLocalImages, which hands this fragment to
 * LocalImagesLoader and ListUpdateSubscriber through the k.b chain. Adapter callbacks arrive
 * through ResultCallback: notifyInserted toggles an item's selection and drives a contextual
 * action mode, and notifyRemoved opens the detail screen. The action mode's delete item asks for
 * confirmation, and ending the mode runs clearSelection, which resets the selection flags kept
 * both in selectedPositions and on each result.
 */
package app.search.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ResultCallback;
import app.search.adapters.ImageGridAdapter;
import app.ads.banner.SearchUtils;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalImagesFragment2 extends Fragment implements ResultCallback,
        ActionMode.Callback {
    /**
     * Views and adapter are assigned in onCreateView and onViewCreated, so they are null before
     * those run.
     */
    public RecyclerView recyclerView;
    public ImageGridAdapter adapter;
    public List<GoogleSearchResult> results;
    public ProgressBar progressBar;
    public File downloadFolder;
    /**
     * Static, so a single action mode is shared by every instance of this fragment; it is non-null
     * only while at least one image is selected.
     */
    public static ActionMode actionMode;
    /**
     * Keys are adapter positions of selected items, and every stored value is true because
     * deselected positions are deleted rather than set to false.
     */
    public SparseBooleanArray selectedPositions;
    public LinearLayout placeHolderLayout;
    public SwipeRefreshLayout swipeRefresh;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_tab3, container, false);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerView_local_images);
        progressBar = (ProgressBar) mainView.findViewById(R.id.loader);
        placeHolderLayout = (LinearLayout) mainView.findViewById(R.id.place_holder_layout);
        swipeRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_to_refresh);
        AppCompatTextView searchText = (AppCompatTextView) mainView.findViewById(R.id.text_search);
        searchText.setOnClickListener(new OpenSearchClickListener(this));
        // The spinner is shown as soon as the view exists, before any load has been started.
        swipeRefresh.setRefreshing(true);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Selection state and the result list are created here, after onCreateView, so the adapter
        // below is bound to this same list instance.
        selectedPositions = new SparseBooleanArray();

        results = new ArrayList<>();
        // downloaded images live in Downloads/<app name>
        Context context = requireContext();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS
                + "/" + context.getString(R.string.app_name));
        // A missing folder is created here, and downloadFolder is set to this path whether or not
        // it already existed.
        if (!folder.exists()) {
            folder.mkdir();
        }
        downloadFolder = folder;
        List<String> drawerItems = SearchUtils.typeFilters;

        // Three vertical columns; the gap strategy lets items shift between spans when staggered
        // heights leave holes.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageGridAdapter(getContext(), this, results);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(() -> loadLocalImages());

    }

    /*
     * clearSelection() will remove selection
     */
    public void clearSelection() {

        // Clears the activated flag on every result so the adapter stops drawing items as
        // selected, even if no action mode is open.
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).isActivated()) {
                    results.get(i).setActivated(false);
                }
            }

        }

        // Selection bookkeeping and the adapter's selection mode are reset only while an action
        // mode is open.
        if (actionMode != null) {
            selectedPositions.clear();
            actionMode.finish();
            actionMode = null;
            adapter.selectionMode = false;

            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void notifyInserted(Object obj, int position) {

        // The first selection starts the action mode with this fragment as its callback.
        if (actionMode == null) {
            actionMode = requireActivity().startActionMode(this);
        }

        // Toggles the tapped position: for example, tapping position 3 twice selects it and then
        // deletes it from selectedPositions and clears its flag.
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
            results.get(position).setActivated(false);
        } else {
            selectedPositions.put(position, true);
            results.get(position).setActivated(true);
        }

        adapter.notifyItemChanged(position);
        int count = selectedPositions.size();
        // Deselecting the last item finishes the mode; otherwise the title shows the count, e.g.
        // "2 Selected" after two taps on different items.
        if (count == 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            actionMode.setTitle(count + " Selected");
            actionMode.invalidate();
        }
    }

    @Override
    public void notifyRemoved(Object obj, int position) {

        Bundle bundle = new Bundle();
        // Passes the whole list plus the tapped index; the cast holds because results is an
        // ArrayList, and isLocal marks the images as stored on the device.
        bundle.putSerializable("parse_images_list_object_key", (Serializable) results);
        bundle.putInt("parse_images_position_object_key", position);
        bundle.putBoolean("isLocal", true);
        Intent intent = new Intent(getContext(), ImagesDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        android.view.MenuInflater inflater = requireActivity().getMenuInflater();
        inflater.inflate(R.menu.delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {

        // False tells the platform the menu was not changed, so invalidate in notifyInserted does
        // not alter the delete menu.
        return false;
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {

        // Delete goes through a confirmation dialog; the yes and no buttons get this fragment
        // through DeleteClickListener and RetryClickListener.
        if (item.getItemId() == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setMessage("Are you sure You want to delete this image?");
            builder.setPositiveButton("yes", new DeleteClickListener(this));
            builder.setNegativeButton("No", new RetryClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        // Called when the mode is finished or dismissed, so leaving the mode also drops every
        // selection.
        clearSelection();
    }

    public void loadLocalImages() {
        // The spinner is switched on before the chain is built; LogErrorAction.INSTANCE and
        // ListUpdateSubscriber are the pieces attached to it.
        swipeRefresh.setRefreshing(true);
        k.b.b(new LocalImagesLoader(this))
                .a(LogErrorAction.INSTANCE)
                .e(k.n.a.a())
                .c(k.h.b.a.a())
                .d(new ListUpdateSubscriber(this));
    }

}
