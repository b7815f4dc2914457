// Stand-in for Glide's internal orientation reader (used only by ImageSearchUtil's header helpers):
// asks one ImageHeaderParser for an image's orientation.
package e.d.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface k_2 {
    /** The orientation the parser reads, or ImageHeaderParser.UNKNOWN_ORIENTATION (-1). */
    int a(ImageHeaderParser parser) throws IOException;
}
