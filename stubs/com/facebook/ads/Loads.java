// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the answer every stand-in load gives.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Loads {
    interface Answer {
        void answered(boolean fill);
    }

    private Loads() {
    }

    // On the main looper: the ad's own state first, then the listener: loaded when the system property
    // ads.fill is "true", else no fill.
    static void post(final Ad ad, final AdListener listener, final Answer answer) {
        final boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.answered(fill);
                if (listener == null) return;
                if (fill) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
