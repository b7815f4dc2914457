/*
 * Tests the saved tab, LocalImagesFragment2, against files placed in the folder that
 * ImagesDetailTest.downloads prepares. The first test checks which names are listed. It then opens
 * one image in the detail screen and deletes it there, and uses selection mode to delete one of
 * the two that remain. The second test checks that unselecting the only item ends selection, after
 * which a tap opens the detail screen again. savedTab switches MainActivity to the third tab and
 * waits for its refresh to end; cell idles the looper first, so the row is laid out. Selection
 * lives in the static LocalImagesFragment2.actionMode, which is null outside selection.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.search.list.LocalImagesFragment2;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The saved tab lists the images in Downloads/<app name>, opens them, selects and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest extends TestSupport {

    @Test
    public void savedTabListsOpensSelectsAndDeletes() throws Exception {
        File folder = ImagesDetailTest.downloads();
        // The written file is copied below under six names.
        File png = writeImage("saved_tab.png", 20, 20, 0x0000ff);
        // Only exact .png, .jpg and .gif names are listed.
        for (String name : new String[]{"a.png", "b.jpg", "c.gif", "d.JPG", "e.txt", "f"}) {
            Files.copy(png.toPath(), new File(folder, name).toPath());
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        LocalImagesFragment2 saved = savedTab(controller);
        MainActivity main = controller.get();
        // Three of the six qualify: a.png, b.jpg and c.gif; d.JPG fails on letter case, and e.txt
        // and f fail on extension.
        assertEquals(3, saved.results.size());

        // A tap opens the detail screen for a saved image: delete asks, then removes the file.
        cell(saved, 0).performClick();
        ImagesDetailActivity detail = Robolectric.buildActivity(ImagesDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail screen for a saved image offers delete in place of download.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.download).getVisibility());
        File first = new File(saved.results.get(0).absolutePath);
        detail.findViewById(R.id.delete).performClick();
        ImagesDetailTest.click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        // The pager drops the deleted page, going from three pages to two.
        assertEquals(2, detail.pagerAdapter.getCount());
        // The tab is expected to reload on resume, so the poll waits for two results and for the
        // refresh to end.
        controller.pause().resume();
        idleUntil(() -> saved.results.size() == 2 && !saved.swipeRefresh.isRefreshing());

        // A long press starts the selection; taps toggle; delete asks, then deletes the selected files.
        cell(saved, 0).performLongClick();
        // The title counts the selection as "<n> Selected".
        assertEquals("1 Selected", LocalImagesFragment2.actionMode.getTitle().toString());
        cell(saved, 1).performClick();
        assertEquals("2 Selected", LocalImagesFragment2.actionMode.getTitle().toString());
        cell(saved, 1).performClick();
        assertEquals("1 Selected", LocalImagesFragment2.actionMode.getTitle().toString());
        // After the toggle, row 0 is the only selected row and row 1 is not.
        File selected = new File(saved.results.get(0).absolutePath);
        File kept = new File(saved.results.get(1).absolutePath);
        // Triggers the action mode's delete item as a tap would.
        LocalImagesFragment2.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ImagesDetailTest.click(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> saved.results.size() == 1 && !saved.swipeRefresh.isRefreshing());
        assertFalse(selected.exists());
        assertTrue(kept.exists());
        // Once the delete is done, the action mode ends and the static field is cleared.
        assertEquals(null, LocalImagesFragment2.actionMode);
    }

    @Test
    public void unselectingTheLastImageEndsTheSelection() throws Exception {
        Files.copy(writeImage("saved_one.png", 20, 20, 0).toPath(), new File(ImagesDetailTest.downloads(), "one.png").toPath());
        LocalImagesFragment2 saved = savedTab(Robolectric.buildActivity(MainActivity.class));
        cell(saved, 0).performLongClick();
        // Selection is tracked on the result object itself.
        assertTrue(saved.results.get(0).isActivated());
        cell(saved, 0).performClick();
        // Unselecting the last item finishes the action mode rather than leaving it empty.
        assertEquals(null, LocalImagesFragment2.actionMode);
        assertFalse(saved.results.get(0).isActivated());
        // Out of selection, a tap opens the detail screen again.
        cell(saved, 0).performClick();
        assertEquals(ImagesDetailActivity.class.getName(),
                shadowOf(saved.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts MainActivity, taps the saved tab and waits for its list.
     */
    private static LocalImagesFragment2 savedTab(ActivityController<MainActivity> controller) throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = controller.setup().get();
        ((ViewGroup) ((SmartTabLayout) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        LocalImagesFragment2 saved = (LocalImagesFragment2) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":2");
        idleUntil(() -> !saved.swipeRefresh.isRefreshing());
        return saved;
    }

    private static View cell(LocalImagesFragment2 saved, int position) {
        // Idles first so a click or an adapter change has laid out the rows before the holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return saved.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_item);
    }
}
