// Stand-in for the Google Mobile Ads SDK, which is not served here: a plain grey box whose loads
// succeed asynchronously, as the SDK's do.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var adListener: AdListener? = null

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
