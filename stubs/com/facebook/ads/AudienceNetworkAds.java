// Stand-in for the Facebook Audience Network SDK (not served by any registry here): SDK start; it only records that it ran.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
