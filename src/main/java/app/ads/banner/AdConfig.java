/*
 * Holds public static ad settings that any code can change: three provider names each start as
 * "google", both frequencies start at 3, and both counters start at zero.
 */
package app.ads.banner;

// Description: Ad Configurations

public final class AdConfig {
    public static int appOpenCount;
    public static int interstitialCount;

    public static String primaryProvider;
    public static String secondaryProvider;
    public static String tertiaryProvider;

    public static int appOpenFrequency;
    public static int interstitialFrequency;

    static {
        primaryProvider = "google";
        secondaryProvider = "google";
        tertiaryProvider = "google";
        appOpenFrequency = 3;
        interstitialFrequency = 3;
    }


}
