// Stand-in for the Facebook Audience Network SDK (not served by any registry here): a banner size in dp; a width of -1 fills the parent.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
