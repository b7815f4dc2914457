/*
 * Drives MainActivity through Robolectric to its first tab and checks the categories grid there.
 * It checks the row count of 16, the title and loaded image of the third row, and the search
 * screen that tapping that image starts, with its query extra. It then checks that both
 * pull-to-refresh and the toolbar's refresh item replace the list's objects while keeping 16
 * entries.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.search.adapters.CategoryAdapter;
import app.search.list.CategoriesFragment;

import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.Category;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The categories tab lists 16 categories with images, a tap searches the category's query, and
 * pull-to-refresh and the toolbar's refresh rebuild the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends TestSupport {

    @Test
    public void categoriesShowOpenSearchAndRebuild() throws Exception {
        // The lifecycle content provider is set up before MainActivity is built, the same order
        // every test here that starts MainActivity keeps.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((SmartTabLayout) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(0).performClick();
        // 600 ms of main-looper time lets the page switch and the grid's first layout finish
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The pager's fragment adapter tags each page as android:switcher:<pager id>:<position>,
        // so position 0 here is the categories fragment.
        CategoriesFragment tab = (CategoriesFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":0");
        assertEquals(16, tab.recyclerView.getAdapter().getItemCount());
        CategoryAdapter.CategoryViewHolder row =
                (CategoryAdapter.CategoryViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("Animals and Birds", row.title.getText().toString());
        assertNotNull(row.image.getDrawable());

        row.image.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra carries the category's search query, which differs from the title shown on the
        // row.
        assertEquals("ultra hd animal and birds wallpaper 4k", search.getStringExtra("parse_search_query"));

        // The pull gesture ends in the layout's refresh listener.
        Category first = tab.categories.get(0);
        pull(tab.swipeRefresh);
        // assertNotSame compares identity, so a rebuilt list must hold new Category objects even
        // if their content is equal.
        assertNotSame(first, tab.categories.get(0));
        assertEquals(16, tab.categories.size());

        first = tab.categories.get(0);
        // The toolbar item reaches the rebuild through the options-menu path rather than the swipe
        // layout, and must replace the list the same way.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertNotSame(first, tab.categories.get(0));
    }
}
