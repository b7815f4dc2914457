// Stand-in for Glide's internal type reader (used only by ImageSearchUtil's header helpers): asks
// one ImageHeaderParser for an image's type.
package e.d.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface l {
    /** The type the parser reads, or ImageType.UNKNOWN. */
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
}
