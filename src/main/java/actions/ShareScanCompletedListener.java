/*
 * Stateless scan-completion callback handed to MediaScannerConnection.scanFile after a download
 * finishes. It ignores the result, so sharing or the toast goes ahead without waiting for the
 * scan.
 */
package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ShareScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ShareScanCompletedListener instance;

    public ShareScanCompletedListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    static {
        ShareScanCompletedListener listener = new ShareScanCompletedListener();
        instance = listener;
    }
}
