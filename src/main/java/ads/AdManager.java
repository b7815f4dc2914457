package ads;

public class AdManager {

    public enum AdNetwork {
        AdMob, Facebook
    }

    public enum AdType {
        Banner, Interstitial
    }

    // Load attempts per network; once one has been started, further load requests are ignored.
    static public int facebookInFlight = 0;
    static public int adMobInFlight = 0;

    /**
     * Receives load, failure and dismissal events, each tagged with the network and ad type that
     * raised it.
     */
    public interface AdEventListener {
        void onLoaded(AdNetwork adNetwork, AdType adType);

        void onFailed(AdNetwork adNetwork, AdType adType);

        void onDismissed(AdNetwork adNetwork, AdType adType);
    }

}
