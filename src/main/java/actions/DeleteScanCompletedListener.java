/*
 * Stateless scan-completion callback that DeleteImageListener passes to
 * MediaScannerConnection.scanFile. It ignores the result, so nothing waits on the scan after a
 * deletion.
 */
package actions;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class DeleteScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final DeleteScanCompletedListener instance;

    public DeleteScanCompletedListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    static {
        DeleteScanCompletedListener listener = new DeleteScanCompletedListener();
        instance = listener;
    }
}
