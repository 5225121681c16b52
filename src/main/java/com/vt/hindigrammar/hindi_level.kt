package com.vt.hindigrammar

import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView

/**
 * Levels of the topic chosen in hindi_main. Each level holds up to 10 of that topic's questions,
 * and tapping one opens hindi_quiz on them.
 */
class hindi_level : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hindi_level)
        AdsController.getInstance(this).bannerAds(findViewById<AdView>(R.id.adView))
        findViewById<TextView>(R.id.question).text = hindi_main.itemname[hindi_main.clickposition]

        // Every topic has the same number of questions, stored in itemname order.
        val perTopic = resources.getStringArray(R.array.question).size / hindi_main.itemname.size
        val firstOfTopic = hindi_main.clickposition * perTopic
        val levels = Array((perTopic + 9) / 10) { "Level " + (it + 1) }
        val list = findViewById<ListView>(R.id.list)
        list.adapter = ListAdapter(this, levels)
        list.setOnItemClickListener { _, _, position, _ ->
            hindi_quiz.currentQuestion = firstOfTopic + position * 10
            hindi_quiz.Lastquestion = minOf(hindi_quiz.currentQuestion + 9, firstOfTopic + perTopic - 1)
            hindi_quiz.correctanswer = 0
            hindi_quiz.questioncounter = 1
            hindi_quiz.wronganswer = 0
            hindi_quiz.firstclick = 0
            startActivity(Intent(applicationContext, hindi_quiz::class.java))
        }
    }
}
