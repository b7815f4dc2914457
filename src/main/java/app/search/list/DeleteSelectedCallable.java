/*
 * Walks the host's results and deletes from disk the file of every activated item, then asks the
 * media scanner to rescan each deleted path. The returned value is always a new, empty ArrayList.
 */
package app.search.list;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeleteSelectedCallable implements Callable {

    public final LocalImagesFragment2 fragment;

    public DeleteSelectedCallable(LocalImagesFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object call() {
        LocalImagesFragment2 fragment = this.fragment;
        ArrayList arrayList = (new ArrayList());
        int i2 = 0;
        while (i2 < fragment.results.size()) {
            if (fragment.results.get(i2).isActivated()) {
                File file = new File(fragment.results.get(i2).absolutePath);
                file.delete();
                // A scan is requested for every activated path whatever delete returned;
                // EmptyScanListener ignores the scan outcome.
                MediaScannerConnection.scanFile(fragment.requireContext(), new String[]{file.toString()}, null, EmptyScanListener.INSTANCE);
            }
            i2++;
        }
        return arrayList;
    }
}
