/*
 * Shows a video lecture page in a WebView. onCreate inflates the layout, opens the login
 * preferences and binds the WebView. If a connection is available, it then starts a request whose
 * GetvideoCallback configures the WebView and loads the URL the server returns. That order
 * matters: the callback reads the lateinit WebView property, so it must be assigned before
 * getvideo runs.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

class VideoLectureActivity() : AppCompatActivity() {

    lateinit var sharedPreferences:SharedPreferences
    lateinit var WebView_video_lacture : WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_lecture)
        // The file name is matched exactly, leading space included. If it differs from the file
        // that holds userid, getString returns the empty default.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        WebView_video_lacture = findViewById(R.id.WebView_video_lacture)



        // When offline, no request is made and only the dialog is shown, so the WebView stays
        // empty.
        if (GeneralCode.isConnectingToInternet(this)) {
            getvideo()
        } else {
            GeneralCode.showDialog(this)
        }
    }
    private fun getvideo() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog!!.show()
        val networkClient = NetworkClient.getClient()
        val networkService = networkClient!!.create(NetworkService::class.java)
        val modelResponsebonafidecertificateCall = networkService
            .getvideoapi(sharedPreferences.getString("userid",""))
        // The safe call skips enqueue when the service returns null. In that case no callback runs
        // to dismiss the dialog.
        modelResponsebonafidecertificateCall?.enqueue(
            GetvideoCallback(
                customLoadingDialog,
                this
            )
        )
    }


    /**
     * It is nested rather than inner, so GetvideoCallback can create one without holding an
     * activity instance.
     */
    class myWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }


        /**
         * Loading the URL here and returning true keeps every followed link inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true // then it is not handled by default action
        }
    }
    /**
     * The View parameter gives this the signature a layout onClick handler needs. It just runs the
     * normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
