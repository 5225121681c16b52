// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun addTestDevice(deviceId: String) = this

        fun build() = AdRequest()
    }
}
