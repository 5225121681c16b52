/*
 * Runs a multiple-choice quiz screen over six parallel string arrays (question, four options,
 * answer), showing one entry at a time from index currentQuestion up to Lastquestion. Progress and
 * score sit in companion-object fields, which this activity reads and updates but never resets.
 * Only the first option tapped on a question is scored, by comparing its button text with the
 * answer entry and colouring it green or red. Next either loads the following entry or, after the
 * last one, opens hindi_result and finishes. Share and WhatsApp send the text of the question
 * currently shown.
 */
package com.vt.hindigrammar

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class hindi_quiz : AppCompatActivity() {
    /**
     * These fields live as long as the process, not the activity, so a new quiz screen starts from
     * whatever values were left here unless something else resets them.
     */
    companion object {
        private var clickcounter = 1
        /**
         * 0 means the shown question is still unanswered; 1 locks all four options until next
         * clears it.
         */
        var firstclick = 0
        var questioncounter = 1
        var correctanswer = 0
        var Lastquestion = 0
        var wronganswer = 0
        var currentQuestion = 0
    }

    /**
     * Question, the four option arrays and Answer are indexed together, so they must have the same
     * length and order.
     */
    lateinit var Question: Array<String>
    lateinit var Answer: Array<String>
    lateinit var adRequest: AdRequest
    lateinit var OptionA: Array<String>
    lateinit var OptionB: Array<String>
    lateinit var OptionC: Array<String>
    lateinit var OptionD: Array<String>
    // Getters renamed so they do not clash with the getters of the string arrays above
    @get:JvmName("getOptionA_2")
    lateinit var optionA: Button
    @get:JvmName("getOptionB_2")
    lateinit var optionB: Button
    @get:JvmName("getOptionC_2")
    lateinit var optionC: Button
    @get:JvmName("getOptionD_2")
    lateinit var optionD: Button
    lateinit var next: Button
    lateinit var share: Button
    lateinit var left_right: Animation
    lateinit var right_left: Animation
    lateinit var bounce: Animation
    @get:JvmName("getQuestion_2")
    lateinit var question: TextView
    lateinit var question_counter: TextView
    var Discription: TextView? = null
    var Examdate: TextView? = null
    var report: TextView? = null
    lateinit var whatsapp: ImageView
    var downtoup: Animation? = null
    var clickedanswer = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hindi_quiz)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val ads = AdsController.getInstance(this)
        ads.bannerAds(findViewById<AdView>(R.id.adView), findViewById<TextView>(R.id.textView))

        Question = resources.getStringArray(R.array.question)
        OptionA = resources.getStringArray(R.array.optionA)
        OptionB = resources.getStringArray(R.array.optionB)
        OptionC = resources.getStringArray(R.array.optionC)
        OptionD = resources.getStringArray(R.array.optionD)
        Answer = resources.getStringArray(R.array.answer)
        question = findViewById(R.id.question)
        question_counter = findViewById(R.id.question_counter)
        optionA = findViewById(R.id.optionA)
        optionB = findViewById(R.id.optionB)
        optionC = findViewById(R.id.optionC)
        optionD = findViewById(R.id.optionD)
        next = findViewById(R.id.next)
        share = findViewById(R.id.share)
        whatsapp = findViewById(R.id.whatsapp)
        showQuestion()

        // Only the first option tapped on a question counts; later taps do nothing until next.
        val options = arrayOf(optionA, optionB, optionC, optionD)
        for (i in options.indices) {
            options[i].setOnClickListener {
                if (firstclick == 0) {
                    firstclick = 1
                    clickedanswer = i + 1
                    // The comparison uses the button's displayed text, not its position, so each
                    // Answer entry must match one option string exactly, character for character.
                    if (options[i].text == Answer[shownQuestion()]) {
                        correctanswer++
                        options[i].setBackgroundColor(Color.GREEN)
                    } else {
                        wronganswer++
                        options[i].setBackgroundColor(Color.RED)
                    }
                }
            }
        }

        next.setOnClickListener {
            // With currentQuestion 10 and Lastquestion 12, the third shown question has index 12,
            // so the else branch runs and the result screen opens.
            if (shownQuestion() < Lastquestion) {
                questioncounter++
                firstclick = 0
                showQuestion()
                // An interstitial request follows every advance; the else branch uses the
                // direct-call variant before leaving.
                ads.showInterstitial()
            } else {
                ads.showDirectCallInterstitialAds()
                startActivity(Intent(applicationContext, hindi_result::class.java))
                // Finishing removes the quiz from the back stack, so back from the result screen
                // does not return here.
                finish()
            }
        }

        share.setOnClickListener {
            startActivity(Intent.createChooser(shareIntent(), "Share It..:--"))
        }
        whatsapp.setOnClickListener {
            if (whatsappInstalledOrNot("com.whatsapp")) {
                startActivity(shareIntent().setPackage("com.whatsapp"))
            } else {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Turns the 1-based questioncounter into an absolute array index; for example currentQuestion
     * 10 and questioncounter 3 give 12.
     */
    fun shownQuestion() = currentQuestion + questioncounter - 1

    fun showQuestion() {
        val n = shownQuestion()
        // The total counts both ends of the range, so indices 10 to 12 show "1/3", "2/3" and
        // "3/3".
        question_counter.text = "" + questioncounter + "/" + (Lastquestion - currentQuestion + 1)
        question.text = Question[n]
        optionA.text = OptionA[n]
        optionB.text = OptionB[n]
        optionC.text = OptionC[n]
        optionD.text = OptionD[n]
        // The same four buttons are reused for every question, so the green or red from the
        // previous answer has to be cleared here.
        for (option in arrayOf(optionA, optionB, optionC, optionD)) {
            option.setBackgroundColor(Color.LTGRAY)
        }
    }

    /**
     * Builds a plain-text share of the shown question and its four options followed by the weblink
     * string; the answer is not included.
     */
    fun shareIntent(): Intent {
        val n = shownQuestion()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, Question[n] + "\n" + OptionA[n] + "\n" + OptionB[n] + "\n" + OptionC[n] + "\n" +
                    OptionD[n] + "\n\n" + getString(R.string.weblink)
        )
        return intent
    }
    fun whatsappInstalledOrNot(appPackageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not found, which the
            // catch turns into false.
            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
