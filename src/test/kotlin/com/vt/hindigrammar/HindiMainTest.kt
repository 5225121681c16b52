/*
 * Robolectric tests for the launcher screen hindi_main and the privacy page it opens: the topic
 * list, the four settings menu entries, the exit dialog on back, and the WebView content. Each
 * test drives the real activity and checks the intent it starts, the toast it shows or the dialog
 * it raises. hindi_main.clickposition is shared static state, so tests that read it rely on the
 * tap they just made.
 */
package com.vt.hindigrammar

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HindiMainTest {
    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own activity,
     * already created, started and resumed by setup().
     */
    private val main = Robolectric.buildActivity(hindi_main::class.java).setup().get()

    /**
     * Reopens the popup on every call, so one test can try several entries; the returned intent is
     * taken off the shadow's queue, and it is null when the click started nothing.
     */
    private fun menuItem(id: Int): Intent? {
        main.findViewById<ImageView>(R.id.setting)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(4, popup.menu.size())
        // Calls the menu's listener directly through the shadow instead of tapping a row on
        // screen.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun startsTheAppAndListsTheTopicsATapOpensItsLevels() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val list = main.findViewById<ListView>(R.id.list)!!
        // Checks the first 20 rows against itemname in the same order.
        assertEquals(hindi_main.itemname.toList(), (0 until 20).map { list.adapter.getItem(it) })
        list.performItemClick(null, 3, 3)
        assertEquals(3, hindi_main.clickposition)
        assertEquals(hindi_level::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsMenuOpensTheMarketPolicyAndShare() {
        assertEquals("https://play.google.com/store/apps/details?id=com.vt.hindigrammar", menuItem(R.id.rating_app)!!.dataString)
        assertTrue(menuItem(R.id.more_app)!!.dataString!!.contains("/store/apps/developer?id="))
        assertEquals(Policyweb::class.java.name, menuItem(R.id.privacy_policy)!!.component!!.className)
        // Sharing goes through a chooser, so the real send intent is the extra inside the started
        // one.
        val share = menuItem(R.id.share_app)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.getString(R.string.weblink), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun marketLinksToastWhenNoAppOpensThem() {
        // With activity checking on, starting an intent that nothing resolves throws, and the test
        // expects hindi_main to show the toast below instead.
        shadowOf(main.application).checkActivities(true)
        for (id in intArrayOf(R.id.rating_app, R.id.more_app)) {
            // Without the reset, the toast left by the first entry would also pass the check for
            // the second.
            ShadowToast.reset()
            menuItem(id)
            assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun backAsksBeforeExiting() {
        // Negative runs first because it must leave the activity open for the second back press;
        // positive then finishes it.
        for (button in intArrayOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            main.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(button).performClick()
            // Runs the messages posted by the button click so the dialog is dismissed before it is
            // checked.
            ShadowLooper.idleMainLooper()
            assertFalse(dialog.isShowing)
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, main.isFinishing)
        }
    }

    @Test
    fun policyShowsThePrivacyPageShippedWithTheApp() {
        val policy = Robolectric.buildActivity(Policyweb::class.java).setup().get()
        // Policyweb passes the WebView itself to setContentView, so it is the only child of the
        // content frame.
        val web = policy.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).lastLoadedUrl)
        // open throws if the asset is missing from the package, which fails the test.
        policy.assets.open("privacy_policy.html").close()
    }
}
