/*
 * Drives the image detail screen under Robolectric through four scenarios. A search result tapped
 * in the online tab is downloaded into the app's Downloads folder, then shared through the file
 * provider. A download that needs storage permission asks for it, reports progress in a bottom
 * sheet, and shows the HTTP error when the file is absent. A saved image is shared, then deleted,
 * which finishes the screen because it was the only page. Interstitial ads show on every second
 * opening. SavedImagesTest also uses the static helpers downloads, open and click; downloads must
 * run before anything reads or writes the folder, because it also points external storage at a
 * fixed directory.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import actions.DownloadProgressListener;
import app.ads.banner.AdConfig;
import app.search.list.OnlineImagesFragment;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.downloader.Progress;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail screen opened from the search tab downloads the shown image with progress and
 * shares it as a content URI; then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesDetailTest extends TestSupport {

    @Test
    public void searchResultIsDownloadedAndShared() throws Exception {
        // Started before MainActivity, whose default search runs 500 ms after setup and fills
        // search.results.
        startSearchServer();
        // Called first so the Downloads subfolder starts empty, which lets the length check below
        // see only this download.
        File folder = downloads();
        // Both names contain "detail_", which the loop below looks for in the results' URLs.
        writeImage("ultra_hd_wallpaper_4k_detail_a.png", 60, 40, 0xff0000);
        writeImage("ultra_hd_wallpaper_4k_detail_b.png", 300, 200, 0x00ff00);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the download click goes straight to the bottom sheet instead of the
        // permission dialog tested in the next method.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every test in these files that builds MainActivity sets up this provider first.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper past the 500 ms delay so the default search starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment at position 1.
        OnlineImagesFragment search = (OnlineImagesFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":1");
        // At least two results are needed because the scan below starts at index 1.
        idleUntil(() -> search.results.size() > 1);
        int position = 1;
        // Index 0 is skipped, and the scan stops at the first result whose URL contains "detail_",
        // so one must exist past index 0.
        while (!search.results.get(position).originalUrl.contains("detail_")) {
            position++;
        }
        RecyclerView grid = search.recyclerView;
        // Scrolling, then idling, lays out the target row so findViewHolderForAdapterPosition
        // returns a holder for it.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_item).performClick();

        // The tap only records the started intent; the detail activity is built from that intent
        // by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ImagesDetailActivity detail = Robolectric.buildActivity(ImagesDetailActivity.class, opened).setup().get();
        // The pager opens on the tapped index, so the intent must carry a list at least position +
        // 1 items long.
        assertEquals(position, detail.viewPager.getCurrentItem());
        // The download is expected under the URL's last path segment, inside the Downloads folder.
        String name = Uri.parse(search.results.get(position).originalUrl).getLastPathSegment();
        File saved = new File(folder, name);

        detail.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is captured while it shows, so its progress text can still be read after it
        // closes.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Polled because the sheet dismisses itself only when the download ends.
        idleUntil(() -> !sheet.isShowing());
        assertTrue(saved.length() > 0);
        // The text keeps its last value after dismissal, proving the download reached 100.
        assertEquals("100/100 %", ((TextView) sheet.findViewById(R.id.download_progress_text)).getText().toString());
        assertEquals("file downloaded successfully, you can share this image now...!", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.share).performClick();
        Intent[] chooser = new Intent[1];
        // Sharing finishes asynchronously, so this polls for a started activity; the one-element
        // array carries the result out of the lambda, which cannot assign a local.
        idleUntil(() -> (chooser[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".fileprovider", so the image goes out as a
        // content URI.
        assertEquals("content://" + app.getPackageName() + ".fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + name));
    }

    @Test
    public void downloadAsksForPermissionShowsProgressAndReportsErrors() throws Exception {
        startSearchServer();
        File folder = downloads();
        // No local path, and a URL for which the test expects HTTP 404, so the download fails.
        GoogleSearchResult missing = new GoogleSearchResult();
        missing.originalUrl = "https://www.google.com/images/detail_missing.png";
        ImagesDetailActivity detail = open(missing);
        View download = detail.findViewById(R.id.download);
        // Without the permission the click opens a dialog; its positive button leads to the
        // permission request checked next.
        download.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        // Runs the sheet's pending add now so findFragmentByTag can find it.
        detail.getSupportFragmentManager().executePendingTransactions();
        ImagesDetailActivity.DownloadBottomSheet sheet = (ImagesDetailActivity.DownloadBottomSheet)
                detail.getSupportFragmentManager().findFragmentByTag("DownloadBottomSheet");
        // A progress event fed by hand: 512 of 2048 gives 25, shown on both the bar and the text.
        new DownloadProgressListener(sheet).onProgress(new Progress(512, 2048));
        assertEquals(25, sheet.progressBar.getProgress());
        assertEquals("25/100 %", sheet.progressText.getText().toString());
        // The failed download removes the sheet and toasts the HTTP status line.
        idleUntil(() -> !sheet.isAdded());
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        // The failure leaves no partial file in the folder.
        assertEquals(0, folder.list().length);

        // With the permission denied again, the dialog's negative button closes the screen.
        shadowOf(detail.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void savedImageIsSharedAndDeletingTheLastClosesTheScreen() throws Exception {
        // The helper's image is copied into the Downloads folder, where the saved screen's share
        // and delete act.
        File file = new File(downloads(), "detail_last.png");
        Files.copy(writeImage("detail_last.png", 10, 10, 0).toPath(), file.toPath());
        GoogleSearchResult local = new GoogleSearchResult();
        local.absolutePath = file.getPath();
        local.originalUrl = Uri.fromFile(file).toString();
        // fromLocal also feeds the isLocal extra in open, putting the screen in its saved-image
        // mode.
        local.fromLocal = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagesDetailActivity detail = open(local);

        detail.findViewById(R.id.share).performClick();
        Intent[] chooser = new Intent[1];
        idleUntil(() -> (chooser[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Uri uri = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith("/detail_last.png"));
        // Sharing a saved image leaves the file in place.
        assertTrue(file.exists());

        // With a single page in the pager, deleting it leaves nothing to show, so the screen
        // finishes.
        detail.findViewById(R.id.delete).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void interstitialLoadsAndShowsEveryFewOpenings() throws Exception {
        // Set only for this test, and cleared in finally so it cannot reach later tests in the
        // same JVM.
        System.setProperty("ads.fill", "true");
        try {
            // Frequency 2 is expected to show the ad on loop openings 0, 2 and 4, counted across
            // separate activities.
            AdConfig.interstitialFrequency = 2;
            GoogleSearchResult image = new GoogleSearchResult();
            image.originalUrl = "https://www.google.com/images/detail_ad.png";
            boolean[] shown = new boolean[5];
            for (int i = 0; i < 5; i++) {
                // The fifth opening switches provider so the second loader is checked too;
                // counting carries over, since index 4 is still expected true.
                AdConfig.primaryProvider = i < 4 ? "google" : "facebook";
                ImagesDetailActivity detail = open(image);
                shadowOf(Looper.getMainLooper()).idle();
                // True when the adMob loader holds an ad, else when the other loader exists and
                // reports its ad invalidated; false when neither applies.
                shown[i] = detail.adMobInterstitialLoader != null ? detail.adMobInterstitialLoader.interstitialAd != null
                        : detail.facebookInterstitialLoader != null && detail.facebookInterstitialLoader.interstitialAd.isAdInvalidated();
            }
            assertArrayEquals(new boolean[]{true, false, true, false, true}, shown);
        } finally {
            System.clearProperty("ads.fill");
        }
    }

    /**
     * Downloads/<app name>, empty. External storage is one fixed folder holding the public folders, as
     * on a device, so the FileProvider's root (which it keeps for the JVM) contains it in every test.
     */
    static File downloads() {
        // A fixed folder under target, made absolute, serves every test.
        Path storage = new File("target/external-storage").getAbsoluteFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // Pointing both roots at the same folder puts Downloads inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // The subfolder is named from app_name, matching where the app saves.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        // Removes files left by earlier tests; File.delete only removes a subfolder when it is
        // empty.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }

    /**
     * Builds the detail screen from a one-item list, so the pager has a single page; isLocal
     * copies the result's fromLocal flag.
     */
    static ImagesDetailActivity open(GoogleSearchResult image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putExtra("parse_images_list_object_key", new ArrayList<>(Collections.singletonList(image)))
                .putExtra("isLocal", image.fromLocal);
        return Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup().get();
    }

    /**
     * Presses a button of the dialog shown last.
     */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so the button's handler, and work it posts, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
