/*
 * Initializes the Mobile Ads SDK with the app id when the application process starts.
 */
package com.vt.hindigrammar

import android.app.Application
import com.google.android.gms.ads.MobileAds

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, getString(R.string.admob_app_id))
    }
}
