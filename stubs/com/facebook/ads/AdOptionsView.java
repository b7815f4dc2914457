// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the ad-choices strip of a native ad; it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    private final NativeAdBase nativeAd;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
