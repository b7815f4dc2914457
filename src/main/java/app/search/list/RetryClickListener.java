/*
 * Handles a dialog button by only clearing the host's selection. Unlike DeleteClickListener, it
 * deletes nothing and does not reload the images.
 */
package app.search.list;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final LocalImagesFragment2 host;

    public RetryClickListener(LocalImagesFragment2 host) {
        this.host = host;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.host.clearSelection();
    }
}
