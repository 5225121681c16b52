// Stand-in for the Google Mobile Ads SDK, which is not served here: initialising needs no work.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, appId: String) {}
}
