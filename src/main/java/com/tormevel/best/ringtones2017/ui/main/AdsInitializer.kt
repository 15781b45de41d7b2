/*
 * Asks AdManager to retry native, interstitial and banner ads, in that order.
 */
package com.tormevel.best.ringtones2017.ui.main

import com.tormevel.best.ringtones2017.ads.AdManager

class AdsInitializer {
    fun run() {
        AdManager.apply {
            retryNative()
            retryInterstitial()
            retryBanner()
        }
    }
}
