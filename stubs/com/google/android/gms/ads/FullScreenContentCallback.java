// Stand-in for the Google Mobile Ads SDK (not served by any registry here): events of a full-screen ad; every event is a no-op unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
