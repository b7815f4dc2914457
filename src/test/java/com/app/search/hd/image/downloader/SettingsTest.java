/*
 * Walks SettingsActivity through its toggles, the clear-history dialog and its links. The search
 * server's requests list and last() expose the safe parameter that each SearchActivity search
 * sent, and rows reads the stored history. A first search runs with defaults; both boxes are then
 * unticked, and a second search shows both changes: another safe value and no saved row. open taps
 * a view and returns the intent that it started.
 */
package com.app.search.hd.image.downloader;

import static com.app.search.hd.image.downloader.SearchHistoryTest.tapSuggestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.app.search.hd.image.downloader.ui.AboutActivity;
import com.app.search.hd.image.downloader.ui.BrowseActivity;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The safe-search and history toggles (on by default) reach the search requests and the saving
 * of queries; clear history asks, empties the table and says so; each link opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    /**
     * Returns the next started intent, so each call reads the one from its own tap.
     */
    static Intent open(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsStoreTogglesClearHistoryAndOpenTheirPages() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        startSearchServer();
        answer(r -> r);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tapSuggestion(search, "settings cats");
        idleUntil(() -> requests.size() == 1 && rows("settings cats").size() == 1);
        // Safe search is on by default, which sends safe=active.
        assertEquals("active", last().queryParameter("safe"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox safeBox = settings.findViewById(R.id.isSavedMode);
        CheckBox historyBox = settings.findViewById(R.id.isHistory);
        assertTrue(safeBox.isChecked() && historyBox.isChecked());
        // Unlike the about screen, this shows the bare version name.
        assertEquals("1.2.1", ((TextView) settings.findViewById(R.id.appVersion)).getText().toString());
        // Each click flips its box, turning both settings off.
        safeBox.performClick();
        historyBox.performClick();
        tapSuggestion(search, "settings dogs");
        // With history off no row is saved, so the poll waits for the request and for the refresh
        // to end instead.
        idleUntil(() -> requests.size() == 2 && !search.swipeRefresh.isRefreshing());
        // Safe search off sends safe=images.
        assertEquals("images", last().queryParameter("safe"));
        assertEquals(0, rows("settings dogs").size());

        settings.findViewById(R.id.clearHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, rows("settings cats").size());
        settings.findViewById(R.id.clearHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes asynchronously; this toast marks its end.
        idleUntil(() -> "Deleted Search History Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows("settings cats").size());

        Intent page = open(settings, R.id.privacy_policy);
        assertEquals(BrowseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://privacy.example/image_Search_privacy_policy.html", page.getStringExtra("url"));
        assertEquals(AboutActivity.class.getName(), open(settings, R.id.disclamier).getComponent().getClassName());
        assertEquals(License.class.getName(), open(settings, R.id.open_source_licences).getComponent().getClassName());
        // Both mail links open a chooser around a SENDTO mail intent; the two differ only in
        // subject.
        int[] mails = {R.id.request_new_feature, R.id.feedback};
        String[] subjects = {"Request a new feature", "Feedback"};
        for (int i = 0; i < 2; i++) {
            Intent chooser = open(settings, mails[i]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:support@contact.example", mail.getDataString());
            assertEquals(subjects[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // Back finishes the settings screen.
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }
}
