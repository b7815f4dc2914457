/*
 * Forwards AdMob load failures to the given callback; other AdListener events keep their default
 * handling.
 */
package com.app.search.hd.image.downloader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class FailedAdListener(private val failedListener: () -> Unit) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        failedListener.invoke()
    }
}
