package com.vt.hindigrammar

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Privacy policy, opened from the settings menu. The page ships with the app as an asset.
 */
class Policyweb : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl("file:///android_asset/privacy_policy.html")
    }
}
