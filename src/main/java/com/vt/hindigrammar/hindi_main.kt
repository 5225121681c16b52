/*
 * Runs the app's main screen: a full-screen activity with a banner ad, an interstitial ad, a list
 * of topic labels from the companion array and a settings popup menu. Tapping a row stores its
 * index in the companion's clickposition and then starts hindi_level, so the index is shared
 * through that static field and not passed in the intent. The interstitial is created and loaded
 * in onCreate and shown when settings is tapped. After it closes, or if it is not ready, it is
 * replaced by a fresh instance that starts loading. Pressing back asks for confirmation before
 * finishing.
 */
package com.vt.hindigrammar

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class hindi_main : AppCompatActivity() {
  /**
   * Assigned in onCreate; reading it before then throws, as it is lateinit.
   */
  lateinit var adRequest:AdRequest
  lateinit var list: ListView
  /**
   * Nullable, but loadInterstitial dereferences it with !!, so each caller assigns a new instance
   * just before loading it.
   */
  internal var mInterstitialAd: InterstitialAd? = null

    /**
     * Returns an unloaded ad whose listener, on close, swaps in a new instance and loads it. The
     * closed instance is never loaded again.
     */
    private fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.admob_interstitial_id)

        interstitialAd.adListener = object : AdListener() {

            override fun onAdClosed() {
                mInterstitialAd = newInterstitialAd()
                loadInterstitial()
            }

            // Load failures are ignored here; isLoaded then stays false, so the next
            // showInterstitial call replaces and reloads the ad.
            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdLoaded() {
            }
        }
        return interstitialAd
    }

    private fun loadInterstitial() {
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
    }

     fun showInterstitial() {
        // Show the ad if it's ready. Otherwise request a new one
        val mInterstitialAd = mInterstitialAd
        if (mInterstitialAd != null && mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            // The local val shadows the property, so the assignment needs this. to reach the
            // field.
            this.mInterstitialAd = newInterstitialAd()
            loadInterstitial()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hindi_main)
        // Initialises the Mobile Ads SDK before the banner and interstitial requests below are
        // made.
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val mAdView = findViewById<AdView>(R.id.adView)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val deviceId = "F85E8DFE5EC3F7B04A7C92BA2B371DB6"
        // The built request is kept in the field and loaded into the banner at once.
        adRequest = AdRequest.Builder().addTestDevice(deviceId)
            .build()
        mAdView.loadAd(adRequest)

        mInterstitialAd = newInterstitialAd()
        // Preloading here gives the ad time to be ready by the first settings tap.
        loadInterstitial()

        val textView = findViewById<TextView>(R.id.question)
        // The font file must exist at this path under assets.
        textView.typeface = Typeface.createFromAsset(assets, "font/kreon.ttf")
        list = findViewById(R.id.list)
        // Row labels come from the companion itemname array, so row positions match its indices.
        val adapter = ListAdapter(this,itemname)
        list.adapter = adapter
        list.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(a: AdapterView<*>, v: View?, position: Int, id: Long) {
                // For example, tapping the third row stores 2 here before the next screen starts.
                clickposition = position
                val intent = Intent(applicationContext,hindi_level::class.java )
                startActivity(intent)
            }
        }
        val settingButton = findViewById<ImageView>(R.id.setting)
        settingButton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                // Runs on every settings tap, before the popup appears, either showing a ready ad
                // or starting a new load.
                showInterstitial()
                val menus = PopupMenu(this@hindi_main,settingButton  )
                menus.menuInflater.inflate(R.menu.setting, menus.menu)
                menus.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // Ids not listed fall through with no action, yet the click is still
                        // reported as handled.
                        when(item.itemId){
                            R.id.rating_app-> rateApp()
                            R.id.more_app-> moreApp()
                            R.id.privacy_policy -> {
                                val intent = Intent(applicationContext,Policyweb::class.java)
                                startActivity(intent)
                            }
                            R.id.share_app-> {
                                val sharingIntent = Intent(Intent.ACTION_SEND)
                                sharingIntent.type = "text/plain"
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name))
                                val weblink = getString(R.string.weblink)
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, weblink)
                                startActivity(Intent.createChooser(sharingIntent, "Share It..:--"))
                            }
                        }
                        return true
                    }
                })
                menus.show()
            }
        })
    }

    companion object {
        /**
         * Companion fields live for the whole process and are shared by every instance; the value
         * stays 0 until a row is tapped.
         */
        var clickposition: Int=0
        var itemname=arrayOf("हिंदी भाषा : मुख्य तथ्य","वर्णमाला","वर्तनी","संधि","उपसर्ग - प्रत्यय","समास","शब्द भेद","संज्ञा से अव्यय तक","पर्यायवाची शब्द","विलोम शब्द","अनेक शब्दों के लिए एक शब्द","वाक्य-भेद","वाक्य - शुद्धि","मुहावरे","लोकोक्तियां / कहावतें","शब्द - शक्ति","रस","छंद","अलंकार","हिंदी साहित्य : मुख्य तथ्य")
    }

    override fun onStop() {
        super.onStop()

    }

     fun rateApp(){
        // Builds the store page URL from this app's package name, and ACTION_VIEW lets any app
        // that handles the link open it.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try
        {
            startActivity(goToMarket)
        }
        catch (e:ActivityNotFoundException)
        {
            // If no installed app can handle the link, a toast is shown instead of letting the
            // exception end the activity.
            Toast.makeText(this, "Impossible to find an application for the market",
                Toast.LENGTH_LONG).show()
        }
    }

     fun moreApp(){
        val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer")
        // Same flow as rateApp, but for a fixed developer page.
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try
        {
            startActivity(goToMarket)
        }
        catch (e: ActivityNotFoundException)
        {
            Toast.makeText(this, "Impossible to find an application for the market",
                Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onBackPressed() {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // only the buttons close it, and only Yes finishes the activity.
        AlertDialog.Builder(this)
            .setMessage("Are you sure you want to exit?")
            .setIcon(R.mipmap.ic_launcher)
            .setCancelable(false)
            .setPositiveButton("Yes", object: DialogInterface.OnClickListener{
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    this@hindi_main.finish()
                }
            } )
            .setNegativeButton("No", object: DialogInterface.OnClickListener{
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    // The dialog argument is nullable, so a safe call is used; cancelling only
                    // closes the dialog and leaves the activity running.
                    p0?.cancel()
                }
            })
            .create().show()
    }
}
