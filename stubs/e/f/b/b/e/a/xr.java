// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the ad manager for one app-open ad unit; c0 loads through AppOpenAd.load.
package e.f.b.b.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class xr {
    private final Context context;
    private final String adUnitId;
    private int orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
    private kk callback;

    xr(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void m1(hq orientation) throws RemoteException {
        this.orientation = orientation.a;
    }

    public void Q1(kk callback) throws RemoteException {
        this.callback = callback;
    }

    /** Without a callback there is nobody to tell, so nothing is loaded. */
    public void c0(AdRequest request) throws RemoteException {
        if (callback == null) {
            return;
        }
        AppOpenAd.load(context, adUnitId, request, orientation, callback.a);
    }
}
