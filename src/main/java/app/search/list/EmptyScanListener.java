/*
 * A shared scan-completion listener that does nothing; DeleteSelectedCallable passes the single
 * INSTANCE to every scanFile call.
 */
package app.search.list;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        // Nothing to do once the scan completes
    }

}
