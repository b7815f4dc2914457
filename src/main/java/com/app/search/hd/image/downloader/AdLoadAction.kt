/*
 * Invoking it casts target to MainActivity and starts a Facebook (0) or AdMob (1) native ad load
 * with an empty failure callback; other values throw.
 */
package com.app.search.hd.image.downloader

class AdLoadAction(private val action: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                (target as MainActivity).loadFacebookNativeAd {}
            }
            1 -> {
                (target as MainActivity).loadAdMobNativeAd {}
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
