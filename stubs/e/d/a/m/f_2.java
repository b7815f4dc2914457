// Stand-in for Glide's internal stream type reader (used only by ImageSearchUtil's header
// helpers): reads the type from a marked stream and rewinds it for the next parser.
package e.d.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public final class f_2 implements l {
    private final InputStream stream;

    /** stream must support mark/reset and be marked already. */
    public f_2(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(stream);
        } finally {
            stream.reset();
        }
    }
}
