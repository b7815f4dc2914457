// Stand-in for Glide's internal stream orientation reader (used only by ImageSearchUtil's header
// helpers): reads the orientation from a marked stream and rewinds it for the next parser.
package e.d.a.m;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public final class i_2 implements k_2 {
    private final InputStream stream;
    private final ArrayPool arrayPool;

    /** stream must support mark/reset and be marked already. */
    public i_2(InputStream stream, ArrayPool arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool);
        } finally {
            stream.reset();
        }
    }
}
