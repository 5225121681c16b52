// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}
