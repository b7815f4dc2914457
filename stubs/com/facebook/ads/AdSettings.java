// Stand-in for the Facebook Audience Network SDK (not served by any registry here): SDK settings; only the test-mode switch is kept.
package com.facebook.ads;

public class AdSettings {
    static boolean testMode;

    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
