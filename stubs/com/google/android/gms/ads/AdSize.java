// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    // Set by the app on a size it computed for an anchored adaptive banner.
    public boolean anchoredAdaptive;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
