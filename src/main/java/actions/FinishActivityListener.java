/*
 * Dialog button handler that closes ImagesDetailActivity whenever it is pressed, whichever button
 * or dialog fired it.
 */
package actions;

import android.content.DialogInterface;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final ImagesDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }


    public FinishActivityListener(ImagesDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
