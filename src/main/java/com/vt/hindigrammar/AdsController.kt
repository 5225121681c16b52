/*
 * Keeps one shared helper that loads banner ads and cycles a single interstitial ad. getInstance
 * must be called first, because it stores the context that every other method uses. goToNextLevel
 * preloads an interstitial. The listener clears it on close or failure and preloads again after a
 * close. The two show methods either display a loaded ad or ask for a new one.
 */
package com.vt.hindigrammar

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class AdsController {
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Counts show requests made while an ad is loaded; showInterstitial displays the ad only once
     * this exceeds 1. Starting from -1, the first three such calls raise it to 2 and the fourth
     * shows the ad. A close resets it to 1, so from then on every second call shows.
     */
    private var threshold:Int = -1
    private var adsFailToLoadCount = 0 /*this is used to restrict it for one time*/


    companion object {
        @Volatile
        private var Instance: AdsController? = null
        internal lateinit var contxt: Context

        fun getInstance(context: Context): AdsController {
            // Double-checked locking: only the first call creates the instance and stores its
            // context, and contexts passed later are ignored.
            return Instance ?: synchronized(this) {
                Instance ?: AdsController().also {
                    Instance = it
                    contxt = context
                }
            }
        }
    }

     fun bannerAds(adView: AdView){
        bannerAds(adView, null)
    }

    fun bannerAds(adView: AdView, textView: TextView?){
        MobileAds.initialize(contxt, contxt.getString(R.string.admob_app_id))
        val deviceId = "F85E8DFE5EC3F7B04A7C92BA2B371DB6"
        val adRequest = AdRequest.Builder().addTestDevice(deviceId).build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Hides the optional placeholder text and reveals the banner only once an ad has
                // arrived.
                textView?.visibility = View.GONE
                adView.visibility = View.VISIBLE
            }
        }
    }

     fun goToNextLevel(){
        // Only onAdLoaded resets the count, so after one failed load this instance requests no
        // further interstitial.
        if(adsFailToLoadCount<1) {
            if (mInterstitialAd == null) {
                mInterstitialAd = newInterstitialAd()
                loadInterstitial()
            }
        }
    }

    fun loadInterstitial() {
        val deviceId = "F85E8DFE5EC3F7B04A7C92BA2B371DB6"
        // Requires mInterstitialAd to be set first; the !! throws if it is null.
        mInterstitialAd!!.loadAd(AdRequest.Builder().addTestDevice(deviceId).build())
    }

    fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(contxt)
        interstitialAd.adUnitId = contxt.getString(R.string.admob_interstitial_id)

        interstitialAd.adListener = object : AdListener() {

            override fun onAdClosed() {
                 threshold =1
                mInterstitialAd = null
                goToNextLevel()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
             mInterstitialAd = null
                adsFailToLoadCount++
            }

            override fun onAdLoaded() {
                adsFailToLoadCount=0
            }
        }
        return interstitialAd
    }

    fun showDirectCallInterstitialAds(){
        MobileAds.initialize(contxt, contxt.getString(R.string.admob_app_id))
        val mInterstitialAd = mInterstitialAd
        if (mInterstitialAd != null && mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
            threshold=1
        } else {
            goToNextLevel()
        }
    }

    fun showInterstitial() {
        // Show the ad once the threshold is passed if it's ready. Otherwise request a new one
        val mInterstitialAd = mInterstitialAd
        if (mInterstitialAd != null && mInterstitialAd.isLoaded) {
            Log.d("AdsCount","is : $threshold")
            if(threshold>1) {
                mInterstitialAd.show()

            }
            else{
                threshold++
            }
        } else {
            goToNextLevel()
        }
    }

}
