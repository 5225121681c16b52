// Stand-in for the Google Mobile Ads SDK, which is not served here: loads succeed asynchronously,
// and an ad can be shown once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        isLoaded = false
        Handler(Looper.getMainLooper()).post { adListener?.onAdClosed() }
    }
}
