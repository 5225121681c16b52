/*
 * Shows the score of a finished quiz, read from the shared counters on hindi_quiz, loads a banner
 * ad, and offers sharing, retrying or returning to the level list. onCreate reads the counters
 * once to fill three text views and to pick a result image. The share handler then reads those
 * displayed texts rather than the counters. Home and back both reset every counter, including
 * currentQuestion, then open hindi_level and finish this screen. Try again resets only the score
 * counters and opens hindi_quiz.
 */
package com.vt.hindigrammar

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class hindi_result : AppCompatActivity() {

    lateinit var adRequest: AdRequest
    lateinit var textView: TextView
    lateinit var total: TextView
    lateinit var share: Button
    lateinit var home: Button
    lateinit var wrong: TextView
    lateinit var tryagain: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hindi_result)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        MobileAds.initialize(this, getString(R.string.admob_app_id))

        val adView = findViewById<AdView>(R.id.adView)
        // The request registers one device ID as a test device, so that device is served test ads.
        adRequest = AdRequest.Builder().addTestDevice("F8B441E6BAA700C572FDACE9372DB2E4").build()
        adView.loadAd(adRequest)

        val typeface = Typeface.createFromAsset(assets, "font/kreon.ttf")
        val title = findViewById<Button>(R.id.title)
        title.typeface = typeface

        textView = findViewById(R.id.correctanswer)
        total = findViewById(R.id.totalquestion)
        wrong = findViewById(R.id.wronganswer)

        // Each counter is joined to an empty string to turn it into text. The share message later
        // reads these views, not the counters.
        textView.text = "" + hindi_quiz.correctanswer
        total.text = "" + hindi_quiz.questioncounter
        wrong.text = "" + hindi_quiz.wronganswer

        // Sharing result
        share = findViewById(R.id.share)
        home = findViewById(R.id.home)
        tryagain = findViewById(R.id.tryagain)

        share.setOnClickListener {
            Toast.makeText(applicationContext, "Sharing Result", Toast.LENGTH_SHORT).show()
            val intent1 = Intent(Intent.ACTION_SEND)
            intent1.type = "text/plain"
            intent1.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name))
            // The message is the app name plus " Result", a blank line, correct over total such as
            // "7/10", another blank line, then the weblink string.
            intent1.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.app_name) + " Result" + "\n\n" +
                        textView.text.toString() + "/" + total.text.toString() + "\n\n" +
                        getString(R.string.weblink)
            )
            startActivity(Intent.createChooser(intent1, "Share It..:--"))
        }

        // Resets all five shared counters so the next quiz starts at question zero with an empty
        // score. finish() keeps this result screen off the back stack.
        home.setOnClickListener {
            hindi_quiz.currentQuestion = 0
            hindi_quiz.correctanswer = 0
            hindi_quiz.questioncounter = 1
            hindi_quiz.wronganswer = 0
            hindi_quiz.firstclick = 0
            val intent = Intent(applicationContext, hindi_level::class.java)
            startActivity(intent)
            finish()
        }

        // Clears the score counters and reopens hindi_quiz. currentQuestion is left as it is, and
        // this screen is not finished.
        tryagain.setOnClickListener {
            hindi_quiz.correctanswer = 0
            hindi_quiz.questioncounter = 1
            hindi_quiz.wronganswer = 0
            hindi_quiz.firstclick = 0
            val intent = Intent(applicationContext, hindi_quiz::class.java)
            startActivity(intent)
        }

        // The image depends only on correct answers. A score of 8 or more shows wel, 6 or 7 shows
        // avg, and anything lower, such as 5, shows oops.
        if (hindi_quiz.correctanswer >= 8) {
            findViewById<ImageView>(R.id.result).setBackgroundResource(R.mipmap.wel)
        } else if (hindi_quiz.correctanswer >= 6) {
            findViewById<ImageView>(R.id.result).setBackgroundResource(R.mipmap.avg)
        } else
            findViewById<ImageView>(R.id.result).setBackgroundResource(R.mipmap.oops)

    }

    /**
     * Back does the same reset and navigation as home, so it leads to hindi_level rather than back
     * into the quiz.
     */
    override fun onBackPressed() {
        hindi_quiz.currentQuestion = 0
        hindi_quiz.wronganswer = 0
        hindi_quiz.questioncounter = 1
        hindi_quiz.correctanswer = 0
        hindi_quiz.firstclick = 0
        val intent = Intent(applicationContext, hindi_level::class.java)
        startActivity(intent)
        finish()
    }
}
