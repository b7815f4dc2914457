/*
 * Reads three intent extras: a serialized list of search results, a start position and an isLocal
 * flag. It shows the results in a ViewPager whose page listener keeps position current. Download
 * and share both go through saveImage, which checks the storage permission and then hands the
 * shown result to a DownloadBottomSheet; the sheet runs PRDownloader or, for a saved image, calls
 * DownloadCallback at once. Delete asks for confirmation and passes the shown file to
 * DeleteImageListener. The activity also listens for the interstitial it may load in onCreate: it
 * shows the ad once loaded and clears that network's in-flight flag on failure or dismissal.
 */
package com.app.search.hd.image.downloader.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.downloader.PRDownloader;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;

import actions.DeleteImageListener;
import actions.DownloadCallback;
import actions.DownloadProgressListener;
import actions.FinishActivityListener;
import actions.NoOpStartOrResumeListener;
import actions.NoOpPauseListener;
import actions.RequestStoragePermissionListener;
import ads.AdManager;
import ads.AdMobInterstitialLoader;
import ads.FacebookInterstitialLoader;
import app.ads.banner.AdConfig;
import app.ads.banner.BannerAds;
import app.search.adapters.ImagePagerAdapter;

/**
 * Pages through the images it was handed, starting at the given position, and downloads, shares
 * or (for saved images) deletes the one shown.
 */
public class ImagesDetailActivity extends AppCompatActivity implements AdManager.AdEventListener {
    public ArrayList<GoogleSearchResult> searchResults;
    /**
     * The page shown; DeleteImageListener removes this entry.
     */
    public int position;
    /**
     * Set from the intent's isLocal extra, false when absent; it decides which of download and
     * delete is visible.
     */
    public boolean isLocal;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * At most one of the two loaders is created per opening, and only on a qualifying count; the
     * other stays null, and onLoaded picks between them by the network it is told.
     */
    public AdMobInterstitialLoader adMobInterstitialLoader;
    public FacebookInterstitialLoader facebookInterstitialLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The extra comes back as a Serializable, so the opener must have put an ArrayList of
        // GoogleSearchResult under this key; the cast is unchecked.
        searchResults = (ArrayList<GoogleSearchResult>) getIntent().getSerializableExtra("parse_images_list_object_key");
        // Falls back to page 0 when the opener passes no position.
        position = getIntent().getIntExtra("parse_images_position_object_key", 0);
        isLocal = getIntent().getBooleanExtra("isLocal", false);

        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new ImagePagerAdapter(this, searchResults);
        viewPager.setAdapter(pagerAdapter);
        // Runs before the page listener is added; position already holds this value, so the
        // initial move needs no onPageSelected call.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Keeps position on the page shown, so download, share and delete act on it rather
                // than on the page the screen opened at.
                position = page;
            }
        });

        View download = findViewById(R.id.download);
        View delete = findViewById(R.id.delete);
        // A saved image is already in the folder: it can be shared or deleted, not downloaded.
        download.setVisibility(isLocal ? View.GONE : View.VISIBLE);
        delete.setVisibility(isLocal ? View.VISIBLE : View.GONE);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false: the image is only saved; the share button below passes true to save and
                // then share.
                saveImage(false);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(true);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is resolved when delete is tapped, from the result now shown;
                // absolutePath is read here, and this button is visible only for saved images.
                File file = new File(searchResults.get(position).absolutePath);
                new AlertDialog.Builder(ImagesDetailActivity.this)
                        .setMessage(R.string.delete_image_message)
                        .setPositiveButton(R.string.Delete, new DeleteImageListener(ImagesDetailActivity.this, file))
                        .setNegativeButton(R.string.Cancel, DismissClickListener.instance)
                        .show();
            }
        });

        BannerAds.loadBanner(this, (ViewGroup) findViewById(R.id.banner_ad_container));
        // Every interstitialFrequency-th opening (interstitial_ads_click of the settings; 0 turns
        // them off) loads an interstitial from the network that primaryProvider names; it shows once
        // loaded.
        if (AdConfig.interstitialFrequency > 0
                && AdConfig.interstitialCount % AdConfig.interstitialFrequency == 0) {
            // Any other value, null included, picks the Facebook loader.
            if ("google".equals(AdConfig.primaryProvider)) {
                adMobInterstitialLoader = new AdMobInterstitialLoader(this, this);
                // The AdMob loader takes its unit id from resources; the Facebook loader is given
                // none here.
                adMobInterstitialLoader.loadAd(getString(R.string.admob_interstitial_ad));
            } else {
                facebookInterstitialLoader = new FacebookInterstitialLoader(this, this);
                facebookInterstitialLoader.loadAd();
            }
        }
        // The count rises after the check, so the check sees the value from before this opening;
        // with frequency 3, the openings that see 0, 3, 6 and so on load an ad. The frequency > 0
        // test comes first, so a frequency of 0 never reaches the modulo and cannot divide by
        // zero.
        AdConfig.interstitialCount++;
    }

    /**
     * Without the storage permission a dialog asks for it (cancel closes the screen). With it, the
     * shown image goes into Downloads/<app name> with a progress sheet, and is shared afterwards
     * when share is set.
     */
    public void saveImage(boolean share) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.storage_permission_title)
                    .setMessage(R.string.storage_permission_message)
                    .setPositiveButton(R.string.allow, new RequestStoragePermissionListener(this))
                    .setNegativeButton(R.string.Cancel, new FinishActivityListener(this))
                    .show();
            // No sheet is shown and nothing retries; after granting, the user has to tap download
            // or share again.
            return;
        }
        DownloadBottomSheet sheet = new DownloadBottomSheet();
        // The sheet reads image in onViewCreated, so both fields must be set before show().
        sheet.image = searchResults.get(position);
        sheet.shareAfterDownload = share;
        sheet.show(getSupportFragmentManager(), DownloadBottomSheet.class.getSimpleName());
    }

    @Override
    public void onLoaded(AdManager.AdNetwork adNetwork, AdManager.AdType adType) {
        if (adNetwork == AdManager.AdNetwork.AdMob) {
            // An AdMob load is shown at once; for Facebook, isReady() must still confirm the ad
            // before it is shown.
            adMobInterstitialLoader.interstitialAd.show(this);
        } else if (facebookInterstitialLoader.isReady()) {
            facebookInterstitialLoader.interstitialAd.show();
        }
    }

    /**
     * The load has ended, so the loaders' guard lets the next opening load again.
     */
    @Override
    public void onFailed(AdManager.AdNetwork adNetwork, AdManager.AdType adType) {
        if (adNetwork == AdManager.AdNetwork.AdMob) {
            AdManager.adMobInFlight = 0;
        } else {
            AdManager.facebookInFlight = 0;
        }
    }

    @Override
    public void onDismissed(AdManager.AdNetwork adNetwork, AdManager.AdType adType) {
        // A dismissal ends the ad as a failure does, so it clears the same in-flight flag and the
        // next opening may load again.
        onFailed(adNetwork, adType);
    }

    /**
     * Shows the download's progress; the download callback dismisses it. A saved image is handed
     * to the callback at once.
     */
    public static class DownloadBottomSheet extends BottomSheetDialogFragment {
        public GoogleSearchResult image;
        public boolean shareAfterDownload;
        public ProgressBar progressBar;
        public TextView progressText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_download_bottomsheet, container, false);
            progressBar = view.findViewById(R.id.download_progress);
            progressText = view.findViewById(R.id.download_progress_text);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // A saved image is already in the folder, so no download runs and the callback
            // receives the existing file at once.
            if (image.fromLocal) {
                new DownloadCallback(this, new File(image.absolutePath), requireContext()).onDownloadComplete();
                return;
            }
            // The public Downloads folder joined with the app name from resources, e.g.
            // Downloads/<app name>; PRDownloader gets this folder's path as its directory.
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS
                    + "/" + getString(R.string.app_name));
            // Only this File's name is passed on below; the folder travels separately as the
            // directory path.
            File file = new File(folder, fileName(image));
            // The start and pause listeners are shared no-op instances. Progress goes to the
            // sheet, and completion goes to DownloadCallback together with the target file.
            PRDownloader.download(image.originalUrl, folder.getPath(), file.getName())
                    .build()
                    .setOnStartOrResumeListener(NoOpStartOrResumeListener.instance)
                    .setOnPauseListener(NoOpPauseListener.instance)
                    .setOnProgressListener(new DownloadProgressListener(this))
                    .start(new DownloadCallback(this, file, requireContext()));
        }

        /**
         * The URL's file name; one without an extension the saved tab lists (.jpg, .png, .gif)
         * gets .png or .gif by the result's format, else .jpg, so every download is listed.
         */
        public static String fileName(GoogleSearchResult image) {
            // getLastPathSegment leaves out the query string, so a URL whose path ends in /cat
            // followed by ?x=1 gives cat.
            String name = Uri.parse(image.originalUrl).getLastPathSegment();
            if (name == null || name.isEmpty()) {
                // A URL with no path segment is named by the current millisecond count, and that
                // name then gets an extension below.
                name = String.valueOf(System.currentTimeMillis());
            }
            // The test is case-sensitive and knows only these three endings: photo.jpeg with no
            // format becomes photo.jpeg.jpg, and photo.JPG becomes photo.JPG.jpg.
            if (!name.endsWith(".jpg") && !name.endsWith(".png") && !name.endsWith(".gif")) {
                // Only png and gif are kept from the format; null or any other value, such as
                // webp, gives jpg. So cat with format png becomes cat.png.
                String format = "png".equals(image.format) || "gif".equals(image.format) ? image.format : "jpg";
                name = name + "." + format;
            }
            return name;
        }
    }
}
