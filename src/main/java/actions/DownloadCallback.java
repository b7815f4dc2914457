/*
 * Completion listener for a download started from ImagesDetailActivity's DownloadBottomSheet. On
 * success it registers the new file with the media scanner, then either opens a share chooser or
 * shows a toast, depending on the sheet's shareAfterDownload flag. On failure it shows the server
 * error message. The sheet is dismissed last in both paths, so every requireContext or
 * requireActivity call on it must come before dismiss.
 */
package actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.banner.SearchUtils;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;

import g.k.b.d_2;

import java.io.File;

/**
 * Ends a download: scans the file, then either shares it or shows a toast, and dismisses the
 * fragment in every case.
 */
public final class DownloadCallback implements OnDownloadListener {
    public final ImagesDetailActivity.DownloadBottomSheet fragment;
    public final File file;
    /**
     * Used only for the error toast; the success path takes its context from the fragment instead.
     */
    public final Context context;

    @Override
    public void onDownloadComplete() {
        File downloadedFile = this.file;
        Context context = this.fragment.requireContext();
        MediaScannerConnection.scanFile(context, new String[]{downloadedFile.toString()}, null, ShareScanCompletedListener.instance);

        if (this.fragment.shareAfterDownload) {
            File imageFileToShare = this.file;
            d_2.b(imageFileToShare);
            Activity activity = this.fragment.requireActivity();
            d_2.c(activity, "requireActivity()");


            d_2.d(imageFileToShare, "imageFileToShare");
            d_2.d(activity, "activity");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.setType("image/*");

            // The authority is the package name plus ".fileprovider", so it must match a
            // FileProvider declared with that authority. The file must also lie under one of that
            // provider's configured paths, otherwise getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", imageFileToShare);
            // Grants the receiving app read access to the content URI; without it the chosen app
            // could not open the shared file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Image Loader");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            activity.startActivity(Intent.createChooser(shareIntent, "Share via Image Loader..."));
        } else SearchUtils.showToast(fragment.requireContext(), "file downloaded successfully, you can share this image now...!");
        this.fragment.dismiss();
    }

    /**
     * A null error or null message shows an empty toast; the fragment is still dismissed.
     */
    @Override
    public void onError(Error t) {
        Context toastContext = this.context;
        String message;
        message = t != null ? t.getServerErrorMessage() : null;
        if (message == null) {
            message = "";
        }
        Toast toast = Toast.makeText(toastContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        this.fragment.dismiss();
    }

    public DownloadCallback(ImagesDetailActivity.DownloadBottomSheet fragment, File file, Context context) {
        this.fragment = fragment;
        this.file = file;
        this.context = context;
    }
}
