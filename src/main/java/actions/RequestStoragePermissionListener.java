/*
 * Dialog button handler that asks the system for WRITE_EXTERNAL_STORAGE on behalf of
 * ImagesDetailActivity. The answer arrives in that activity's onRequestPermissionsResult with
 * request code 1.
 */
package actions;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;

public final class RequestStoragePermissionListener implements android.content.DialogInterface.OnClickListener {
    public final ImagesDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    public RequestStoragePermissionListener(ImagesDetailActivity activity) {
        this.activity = activity;
    }
}
