/*
 * Tests the path from a level to the quiz and on to the result screen, plus sharing and how often
 * interstitials are shown. The screens pass progress through hindi_quiz's static fields
 * (currentQuestion, Lastquestion, correctanswer and the others), so the tests set and read those
 * fields directly and build each screen without extras. openLevel works like a user: it picks a
 * topic, taps the first level and starts the quiz with the intent that hindi_level sent.
 */
package com.vt.hindigrammar

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizFlowTest {
    /**
     * Always taps level 0, so the quiz starts at the topic's first question.
     */
    private fun openLevel(topic: Int): hindi_quiz {
        hindi_main.clickposition = topic
        val level = Robolectric.buildActivity(hindi_level::class.java).setup().get()
        assertEquals(hindi_main.itemname[topic], level.findViewById<TextView>(R.id.question)!!.text)
        level.findViewById<ListView>(R.id.list)!!.performItemClick(null, 0, 0)
        val intent = shadowOf(level).nextStartedActivity
        return Robolectric.buildActivity(hindi_quiz::class.java, intent).setup().get()
    }

    /**
     * Returns the first button whose text equals, or differs from, the answer stored for the
     * question on screen.
     */
    private fun option(quiz: hindi_quiz, right: Boolean) = arrayOf(quiz.optionA, quiz.optionB, quiz.optionC, quiz.optionD)
        .first { (it.text == quiz.Answer[quiz.shownQuestion()]) == right }

    /**
     * Sets the shared score before the result screen is built, because what that screen draws is
     * what the tests check.
     */
    private fun result(correct: Int): hindi_result {
        hindi_quiz.correctanswer = correct
        return Robolectric.buildActivity(hindi_result::class.java).setup().get()
    }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    /**
     * The drawable's source resource id shows which mipmap the result chose.
     */
    private fun image(result: hindi_result) = shadowOf(result.findViewById<ImageView>(R.id.result)!!.background).createdFromResId

    @Test
    fun levelOpensTheQuizOnItsTopicsQuestions() {
        val quiz = openLevel(1)
        // The test resources hold 2 questions per topic, so for topic 1 firstOfTopic = 1*2 = 2 and
        // Lastquestion = min(2+9, 2+2-1) = 3.
        assertEquals(2, hindi_quiz.currentQuestion)
        assertEquals(3, hindi_quiz.Lastquestion)
        assertEquals(quiz.Question[2], quiz.question.text)
        assertEquals("1/2", quiz.question_counter.text)
    }

    @Test
    fun quizCountsTheFirstTapAndEndsOnTheResult() {
        val quiz = openLevel(0)
        option(quiz, true).performClick()
        // The second tap on a wrong option changes neither count, so only the first tap on each
        // question is counted.
        option(quiz, false).performClick()
        assertEquals(1, hindi_quiz.correctanswer)
        assertEquals(0, hindi_quiz.wronganswer)
        quiz.next.performClick()
        assertEquals(quiz.Question[1], quiz.question.text)
        option(quiz, false).performClick()
        // Topic 0 has two questions, so Next on the second one ends the quiz: 1 right out of 2,
        // with 1 wrong.
        quiz.next.performClick()
        assertTrue(quiz.isFinishing)
        assertEquals(hindi_result::class.java.name, started(quiz))
        val result = Robolectric.buildActivity(hindi_result::class.java).setup().get()
        assertEquals(listOf("1", "2", "1"), listOf(result.textView, result.total, result.wrong).map { it.text.toString() })
        assertEquals(R.mipmap.oops, image(result))
    }

    @Test
    fun quizSharesTheQuestionThroughAChooserOrWhatsApp() {
        val quiz = openLevel(0)
        quiz.share.performClick()
        val shared = shadowOf(quiz).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(quiz.Question[0]))
        quiz.whatsapp.performClick()
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
        // Registers the package with the shadow package manager, so the next tap targets it
        // instead of showing the toast.
        shadowOf(quiz.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        quiz.whatsapp.performClick()
        assertEquals("com.whatsapp", shadowOf(quiz).nextStartedActivity.`package`)
    }

    @Test
    fun resultPicksItsImageAndGoesHomeBackOrTriesAgain() {
        // With these scores, 8 shows wel, 6 shows avg and 5 or below shows oops.
        assertEquals(R.mipmap.wel, image(result(8)))
        assertEquals(R.mipmap.avg, image(result(6)))
        assertEquals(R.mipmap.oops, image(result(5)))
        hindi_quiz.currentQuestion = 4
        // Try again keeps the start question (4) and resets the score to 0.
        val tried = result(1)
        tried.tryagain.performClick()
        assertEquals(hindi_quiz::class.java.name, started(tried))
        assertEquals(4, hindi_quiz.currentQuestion)
        assertEquals(0, hindi_quiz.correctanswer)
        for (home in listOf(true, false)) {
            val result = result(1)
            if (home) result.home.performClick() else result.onBackPressed()
            assertTrue(result.isFinishing)
            assertEquals(hindi_level::class.java.name, started(result))
            // Home and back both reset the start question and the score; the sum is 0 only when
            // both are 0, as neither goes below 0.
            assertEquals(0, hindi_quiz.currentQuestion + hindi_quiz.correctanswer)
        }
    }

    @Test
    fun interstitialShowsOnTheFourthLoadedCallThenEverySecond() {
        // Clears the singleton so the count starts from a fresh controller; earlier tests may have
        // made one through bannerAds.
        AdsController::class.java.getDeclaredField("Instance").apply { isAccessible = true }.set(null, null)
        val ads = AdsController.getInstance(RuntimeEnvironment.getApplication())
        val loaded = AdsController::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }
        ads.showInterstitial()
        // The first call finds no loaded ad; idling runs the posted load, which sets isLoaded.
        ShadowLooper.idleMainLooper()
        for (calls in intArrayOf(4, 2, 2)) {
            val ad = loaded.get(ads) as InterstitialAd
            var n = 0
            // show() clears isLoaded, so the loop stops on the call that shows the ad, and n
            // counts that call too: 4 calls the first time, then 2 each time.
            while (ad.isLoaded) {
                ads.showInterstitial()
                n++
            }
            // Runs the onAdClosed posted by show(), and anything it starts, before the next round
            // reads the field again.
            ShadowLooper.idleMainLooper()
            assertEquals(calls, n)
        }
    }
}
