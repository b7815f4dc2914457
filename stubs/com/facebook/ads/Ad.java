// Stand-in for the Facebook Audience Network SDK (not served by any registry here): what every ad is (banner, interstitial, native).
package com.facebook.ads;

public interface Ad {
}
