/*
 * Runs a Robolectric test that drives an activity's lifecycle and the main looper's virtual clock
 * to check a pager's timed page turns, using a small adapter of blank views.
 */
package com.galvetia.aacacincollege

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** ViewPager.autoScroll: it turns the pages while its screen lives and stops when the screen is destroyed. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    @Test
    fun autoScrollTurnsPagesUntilItsScreenIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java)
        val pager = ViewPager(controller.get()).apply { adapter = Pages(3) }
        controller.get().setContentView(pager)
        // Attached before setup(), so it is in place while the activity is created, started and
        // resumed.
        pager.autoScroll(1000)
        controller.setup()
        val looper = shadowOf(Looper.getMainLooper())
        // With a 1000 ms interval, 2500 ms of virtual time allows two turns, taking the pager from
        // page 0 to page 2.
        looper.idleFor(Duration.ofMillis(2500))
        assertEquals(2, pager.currentItem)

        controller.pause().stop().destroy()
        // Five more intervals pass after destruction, and the index must still read 2.
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(2, pager.currentItem)
    }

    private class Pages(private val count: Int) : PagerAdapter() {
        override fun getCount() = count
        /**
         * Each page object is the view itself, so an identity check matches a view to its page.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }
}
