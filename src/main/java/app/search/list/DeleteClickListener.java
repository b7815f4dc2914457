/*
 * Handles a dialog button: it turns on the host's refresh spinner, then builds a k.b chain around
 * DeleteSelectedCallable, passing LogErrorSubscriber to a and RefreshCompleteSubscriber to d.
 */
package app.search.list;

import android.content.DialogInterface;

public final class DeleteClickListener implements DialogInterface.OnClickListener {

    public final LocalImagesFragment2 host;

    public DeleteClickListener(LocalImagesFragment2 host) {
        this.host = host;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocalImagesFragment2 localImagesFragment2 = this.host;
        localImagesFragment2.swipeRefresh.setRefreshing(true);
        k.b.b(new DeleteSelectedCallable(localImagesFragment2)).a(LogErrorSubscriber.INSTANCE).e(k.n.a.a()).c(k.h.b.a.a()).d(new RefreshCompleteSubscriber(localImagesFragment2));
    }
}
