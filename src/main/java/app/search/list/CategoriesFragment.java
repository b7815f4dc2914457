/*
 * Builds a fixed list of image categories from three parallel in-memory lists and shows it in a
 * vertical RecyclerView. onCreateView binds the views and starts the refresh spinner.
 * onViewCreated fills the list, creates CategoryAdapter with this fragment as its ResultCallback
 * and stops the spinner. A swipe refresh rebuilds the same list in place through
 * populateCategories, and notifyRemoved opens SearchActivity with the chosen category's tag as the
 * search query.
 */
package app.search.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ResultCallback;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.Category;

import app.search.adapters.CategoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesFragment extends Fragment implements ResultCallback {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public List<Category> categories;
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares fragment_tab3 with LocalImagesFragment2 and also uses its swipe_to_refresh view.
        View inflate = inflater.inflate(R.layout.fragment_tab3, container, false);
        this.recyclerView = inflate.findViewById(R.id.recyclerView_local_images);
        this.progressBar = inflate.findViewById(R.id.loader);
        this.swipeRefresh = inflate.findViewById(R.id.swipe_to_refresh);
        // The spinner stays on from view creation until onViewCreated has built the list.
        swipeRefresh.setRefreshing(true);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh list each time the view is created, so a recreated view does not get duplicate
        // entries.
        categories = new ArrayList<>();
        // populateCategories needs adapter, which is only set at the end of onViewCreated.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                populateCategories();
            }
        });
        // The three lists are read by the same index, so they must keep the same length and order.
        // Index 2, for example, pairs Animals and Birds with the animal and birds query and
        // bg_animals_and_birds.
        for (int i = 0; i < categoryNames.size(); i++) {
            categories.add(new Category(i, categoryNames.get(i), searchQueries.get(i), categoryImages.get(i)));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        adapter = new CategoryAdapter(getContext(), categories, CategoriesFragment.this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Field initializers run when the fragment is constructed, so these lists are ready before
     * onViewCreated reads them, even though they are declared after it.
     */
    public List<String> searchQueries = Arrays.asList("ultra hd wallpaper 4k", "whatsapp status quotes","ultra hd animal and birds wallpaper 4k",
            "ultra hd music wallpaper 4k","ultra hd nature wallpaper 4k","ultra hd ocean wallpaper 4k","ultra hd winter wallpaper 4k",
            "ultra hd flower wallpaper 4k","ultra hd men wallpaper 4k","ultra hd women wallpaper 4k","ultra hd kids wallpaper 4k",
            "ultra hd love wallpaper 4k","ultra hd fire wallpaper 4k","ultra hd galaxy wallpaper 4k",
            "ultra hd Poetry wallpaper 4k","ultra hd aircraft wallpaper 4k");
    public List<String> categoryNames = Arrays.asList("4K Wallpapers","Whats-app status","Animals and Birds","Music","Nature","Ocean",
            "Winter","Flowers","Men","Women","Kids","Love","Fire and Flame","Galaxy","Poetry","Aircraft");
    public List<Integer> categoryImages = Arrays.asList(R.drawable.bg_4k_wallpaper,R.drawable.bg_whatsapp_status,
            R.drawable.bg_animals_and_birds,R.drawable.bg_music,R.drawable.bg_nature,R.drawable.bg_ocean,
            R.drawable.bg_winter,R.drawable.bg_flowers,R.drawable.bg_men,R.drawable.bg_women,R.drawable.bg_kids,
            R.drawable.bg_love,R.drawable.bg_fire_and_flame,R.drawable.bg_galaxy,R.drawable.bg_poetry,
            R.drawable.bg_aircraft);



    /**
     * Casts the callback object to Category and sends its tag to SearchActivity as the
     * parse_search_query extra.
     */
    @Override
    public void notifyRemoved(Object xmodel, int i) {
        Category category = (Category) xmodel;
        Intent intent = new Intent(requireContext(), SearchActivity.class);
        intent.putExtra("parse_search_query",category.getTag());
        startActivity(intent);
    }

    /**
     * Left empty: this screen takes no action on this callback.
     */
    @Override
    public void notifyInserted(Object xmodel, int i) {
    }

    /**
     * Clears and refills the same list object that was passed to CategoryAdapter instead of
     * building a new one, then calls notifyDataSetChanged. adapter must already be set, which
     * onViewCreated does.
     */
    public void populateCategories(){

        swipeRefresh.setRefreshing(true);
        categories.clear();
        for (int i = 0; i < categoryNames.size(); i++) {
            categories.add(new Category(i, categoryNames.get(i), searchQueries.get(i), categoryImages.get(i)));
        }


        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);

    }
}
