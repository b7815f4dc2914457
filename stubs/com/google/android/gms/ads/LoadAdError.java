// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    // Code 3 means the request was fine but no ad was available.
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    // The answer every load gets unless the system property ads.fill is "true".
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad available (stand-in without fill)");
    }
}
