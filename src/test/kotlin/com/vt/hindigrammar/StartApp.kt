/*
 * Starts the app the way a launcher would and prints the starting screen as an indented text tree.
 */
package com.vt.hindigrammar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host's part only: starts the manifest's launcher activity and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Uses the manifest's launcher entry, so the test fails here if no activity is marked as
        // the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        println("== " + screen.simpleName)
        show(activity.window.decorView.findViewById(android.R.id.content))
    }

    private fun show(view: View, indent: String = "") {
        // AdapterView is a ViewGroup, so its branch must come first: it prints every adapter item,
        // not just the row views on screen.
        when (view) {
            is TextView -> println(indent + view.text)
            is AdapterView<*> -> for (i in 0 until view.adapter.count) println(indent + "- " + view.adapter.getItem(i))
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
            else -> println(indent + "[" + view.javaClass.simpleName + "]")
        }
    }
}
