/*
 * Lists the top level of the host's download folder, without descending into subfolders. Each file
 * ending in .jpg, .gif or .png becomes a local GoogleSearchResult whose thumbnail and original URL
 * are both its file URI, with the file name as title. A missing folder, one that listFiles returns
 * null for, or an empty one gives an empty list.
 */
package app.search.list;

import android.net.Uri;

import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LocalImagesLoader implements Callable {

    public final LocalImagesFragment2 fragment;

    public LocalImagesLoader(LocalImagesFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object call() {
        File localFile = this.fragment.downloadFolder;
        ArrayList arrayList = new ArrayList();
        if (localFile.exists()) {
            File[] files = localFile.listFiles();
            if ((files != null) && (files.length > 0)) {
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    // lastIndexOf takes the last dot anywhere in the path, so /a/b.dir/file gives
                    // .dir/file and is skipped. The match is case-sensitive, so photo.JPG is
                    // skipped too, while /a/pic.png gives format .png and title pic.png.
                    int dotIndex = path.lastIndexOf(".");
                    // Entries without an extension are not images
                    if (dotIndex < 0) {
                        continue;
                    }
                    String imageFormat = path.substring(dotIndex);
                    if (imageFormat.equals(".jpg") || imageFormat.equals(".gif") || imageFormat.equals(".png")) {
                        GoogleSearchResult result = new GoogleSearchResult();
                        result.thumbnailUrl = String.valueOf(Uri.fromFile(file));
                        result.originalUrl = String.valueOf(Uri.fromFile(file));
                        result.title = path.substring(path.lastIndexOf("/") + 1);
                        result.format = imageFormat;
                        result.fromLocal = true;
                        result.absolutePath = path;
                        (arrayList).add(result);
                    }
                }
            }
        }
        return arrayList;
    }
}
