// Stand-in for DataTransport's internal HTTP request and response values (used only by
// ImageSearchUtil.retryWithRedirects).
package e.f.b.a.e;

import java.net.URL;

public final class d_2 {
    private d_2() {
    }

    /** A request: the URL, the payload and a third value passed along unchanged. */
    public static final class a {
        public final URL a;
        public final Object b;
        public final String c;

        public a(URL a, Object b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    /** A response: the status code, the redirect location (null when none) and a long value. */
    public static final class b {
        public final int a;
        public final URL b;
        public final long c;

        public b(int a, URL b, long c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
