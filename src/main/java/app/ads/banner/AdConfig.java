package app.ads.banner;

// Description: Ad Configurations

public final class AdConfig {
    public static int viewMode;
    public static int sortMode;

    public static String primaryProvider;
    public static String secondaryProvider;
    public static String tertiaryProvider;

    public static int gridColumns;
    public static int listColumns;

    static {
        // All providers default to "google", so loadBanner tries AdMob first.
        primaryProvider = "google";
        secondaryProvider = "google";
        tertiaryProvider = "google";
        gridColumns = 3;
        listColumns = 3;
    }


}
