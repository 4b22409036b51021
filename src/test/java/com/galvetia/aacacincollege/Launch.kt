package com.galvetia.aacacincollege

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.system.exitProcess

/**
 * "Start the app" from a command line (build/run-app.sh). Robolectric builds its Android environment only
 * through its JUnit runner, so main() hands this class to JUnitCore. It starts MainActivity (the
 * launcher), follows the screens the app opens by itself for a few seconds (the splash's 2.5 s included),
 * and prints the screen it ends on. Not named *Test, so surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 60 rounds of 100 ms give 6 s of main-looper time, enough for the 2.5 s splash and the
        // screens after it.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Real time between rounds so work on other threads, such as network calls, can
            // finish.
            Thread.sleep(20)
            // Intents without a component are skipped; a started screen becomes the one followed.
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { activity = TestApp.start(it) }
        }
        println("screen: ${activity.javaClass.name} (application ${activity.application.javaClass.name})")
        dump(activity.window.decorView, 0)
    }

    private fun dump(v: View, depth: Int) {
        // Hidden subtrees are left out of the dump.
        if (v.visibility != View.VISIBLE) return
        // Views without an id (NO_ID is -1) are skipped. runCatching covers ids that have no
        // resource name.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.let { " \"${it.text}\"" + if (it.hint != null) " (hint \"${it.hint}\")" else "" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    // Exit code 1 on failure, so the calling script can tell.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
