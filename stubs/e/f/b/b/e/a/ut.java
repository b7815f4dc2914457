// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the settings manager behind SDK start; it holds the start state, the waiting listeners and the client.
package e.f.b.b.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

import e.f.b.b.c.b;

public final class ut {
    private static final String VERSION = "stand-in-1";
    private static ut instance;

    /** Guards d, e_4, a_4 and g. */
    public final Object b = new Object();
    /** Listeners told once start finishes. */
    public final ArrayList<OnInitializationCompleteListener> a_4 = new ArrayList<>();
    /** True while starting. */
    public boolean d;
    /** True once started. */
    public boolean e_4;
    /** Created by d(Context). */
    public Client c;
    /** Request settings; the app sets none. */
    public final HashMap<String, Object> f = new HashMap<>();
    public st g;

    private ut() {
    }

    public static synchronized ut a() {
        if (instance == null) {
            instance = new ut();
        }
        return instance;
    }

    public InitializationStatus c() {
        synchronized (b) {
            if (g == null) {
                g = new st(this);
            }
            return g;
        }
    }

    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    public String b() {
        return VERSION;
    }

    /** The SDK side that does the starting. */
    public static final class Client {
        private tt callback;
        private q50 adapterCreator;

        Client() {
        }

        public void w2(tt callback) {
            this.callback = callback;
        }

        public void R3(q50 adapterCreator) {
            this.adapterCreator = adapterCreator;
        }

        /** There are no adapters to start, so the callback hears at once, on the main looper. */
        public void b() {
            final tt done = callback;
            if (done == null) {
                return;
            }
            gf0.b.post(new Runnable() {
                @Override
                public void run() {
                    done.a();
                }
            });
        }

        /** Nothing is preloaded for an ad unit here. */
        public void h2(Object adUnitId, b<?> wrapper) {
        }
    }
}
