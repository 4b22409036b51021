/*
 * Handles the reply to VideoLectureActivity's video request. When the body's statusCode is 200, it
 * resets and configures the activity's WebView, then loads the body's data field as a URL.
 * Otherwise it shows the body's message, or a generic text, in a white-on-black Snackbar anchored
 * to that WebView. Every path dismisses the loading dialog. The activity must assign
 * WebView_video_lacture before this callback runs, because the callback reads that lateinit
 * property on every path.
 */
package com.galvetia.aacacincollege

import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponceQuiz
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dialog is dismissed on each outcome. The activity provides the WebView to configure and
 * load, and it also serves as the Context for the Toast and the colours.
 */
class GetvideoCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: VideoLectureActivity
) : Callback<ModelResponceQuiz> {

    /**
     * Retrofit invokes this for any HTTP reply. The decision rests only on the statusCode inside
     * the body, not on the HTTP code.
     */
    override fun onResponse(
        call: Call<ModelResponceQuiz>,
        response: Response<ModelResponceQuiz>
    ) {
        // A missing body fails the status check and falls through to the message branch below.
        if (response.body()?.statusCode == 200) {
            if (response.body() != null) {
                customLoadingDialog!!.dismiss()

                // clearCache(true) also deletes disk-cached files, and clearHistory drops earlier
                // pages, so back navigation inside the WebView cannot reach content from a
                // previous load.
                activity!!.WebView_video_lacture.clearCache(true)
                activity.WebView_video_lacture.clearHistory()
                // These settings let the page run scripts and open windows without a user gesture.
                activity.WebView_video_lacture.settings.javaScriptEnabled = true
                activity.WebView_video_lacture.settings.javaScriptCanOpenWindowsAutomatically = true
                // These two settings work together: the page is laid out at the width its viewport
                // asks for, then zoomed out to fit the screen. Built-in zoom lets the user pinch
                // in again.
                activity.WebView_video_lacture.settings.loadWithOverviewMode = true
                activity.WebView_video_lacture.settings.useWideViewPort = true
                activity.WebView_video_lacture.settings.builtInZoomControls = true
                activity.WebView_video_lacture.settings.setPluginState(WebSettings.PluginState.ON)
                // Links the page follows are sent back into this same WebView by myWebClient, so
                // they do not open an external browser.
                activity.WebView_video_lacture.webViewClient =
                    VideoLectureActivity.myWebClient()

                // The settings above are applied before this load so they take effect for it. The
                // body's data field is treated as a URL.
                activity.WebView_video_lacture.loadUrl(response.body()!!.data)
                // The Toast text is fixed and does not use the server's message.
                Toast.makeText(activity, "Video added successfully", Toast.LENGTH_LONG).show()


            } else {
                customLoadingDialog!!.dismiss()
                val snackbar = Snackbar.make(
                    activity.WebView_video_lacture,
                    response.body()!!.message,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            // This branch covers a missing body and any statusCode other than 200. The message
            // falls back to generic text when there is no body.
            customLoadingDialog!!.dismiss()
            val snackbar = Snackbar.make(
                activity.WebView_video_lacture,
                response.body()?.message ?: "Something went wrong...!!",
                Snackbar.LENGTH_LONG
            )
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_black_1000
                )
            )
            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()

        }


    }

    /**
     * For network or conversion errors, only generic text is shown. The WebView keeps whatever it
     * had, which is blank on first load.
     */
    override fun onFailure(call: Call<ModelResponceQuiz>, t: Throwable) {
        customLoadingDialog!!.dismiss()
        val snackbar = Snackbar.make(
            activity.WebView_video_lacture,
            "Something went wrong...!!",
            Snackbar.LENGTH_LONG
        )
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val snackbarView = snackbar.getView()
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
