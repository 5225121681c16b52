package com.vt.hindigrammar

import android.content.pm.PackageManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest

class hindi_quiz : AppCompatActivity() {
    /**
     * Companion fields exist once per process, not once per screen, so these quiz counters keep
     * their values when this activity is recreated or opened again.
     */
    companion object {
        private var clickcounter = 1
        var firstclick = 0
        var questioncounter = 1
        var correctanswer = 0
        var Lastquestion = 0
        var wronganswer = 0
        var currentQuestion = 0
    }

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
    /**
     * This avoids the same getter clash, here with the Question array.
     */
    @get:JvmName("getQuestion_2")
    lateinit var question: TextView
    lateinit var question_counter: TextView
    var Discription: TextView? = null
    var Examdate: TextView? = null
    var report: TextView? = null
    lateinit var whatsapp: ImageView
    var downtoup: Animation? = null
    var clickedanswer = 0
    /**
     * The argument is used as a package name, not a link.
     */
    fun whatsappInstalledOrNot(uri: String): Boolean {
        val pm = packageManager
        var app_installed: Boolean
        app_installed = try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }

}
