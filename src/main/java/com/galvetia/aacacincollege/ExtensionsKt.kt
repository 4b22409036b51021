@file:JvmName("ExtensionsKt")

package com.galvetia.aacacincollege

import android.os.Handler
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * Advances one page every interval ms, wrapping to the first page after the last. The handler
 * keeps posting itself until the pager is detached from its window (its screen is destroyed).
 */
fun ViewPager.autoScroll(interval: Long) {
    var scrollPosition = 0
    val handler = Handler()
    val runnable: Runnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 0) {
                // The modulo keeps the index in range: with 3 pages, positions 0,1,2,3 map to
                // pages 0,1,2,0.
                setCurrentItem(scrollPosition++ % count, true)
            }
            // Reposts even while the adapter is empty, so scrolling begins once pages arrive.
            handler.postDelayed(this, interval)
        }
    }

    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // A manual swipe resets the next target to the page after the one now shown.
            scrollPosition = position + 1
        }
    })

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = handler.removeCallbacks(runnable)
    })

    handler.post(runnable)
}
