// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the status handed to the initialisation listener (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
