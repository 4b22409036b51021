/*
 * Builds its content in code: a horizontal row with a progress spinner and a "Please wait..."
 * label, padded evenly.
 */
package com.galvetia.custem

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The "please wait" dialog shown while a request runs; callers show() and dismiss() it. */
class CustomLoadingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val box = LinearLayout(context)
        box.orientation = LinearLayout.HORIZONTAL
        box.gravity = Gravity.CENTER_VERTICAL
        // 16 dp turned into pixels; at density 2.0 that is 32 px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.addView(ProgressBar(context))
        val text = TextView(context)
        text.text = "Please wait..."
        text.setPadding(pad, 0, 0, 0)
        box.addView(text)
        setContentView(box)
        // Back presses and outside taps cannot close it, so every caller must call dismiss().
        setCancelable(false)
    }
}
