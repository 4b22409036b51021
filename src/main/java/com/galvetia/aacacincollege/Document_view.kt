package com.galvetia.aacacincollege

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the document whose URL arrives as the "fileurl" extra in a WebView. The lists that open it
 * pass their row's file URL unchecked, so a missing URL leaves the page blank.
 */
class Document_view : AppCompatActivity() {
    lateinit var webview_document: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_view)
        webview_document = findViewById(R.id.webview_document)
        // JavaScript and zoom controls apply to every page this WebView loads, including links
        // followed inside it.
        webview_document.settings.javaScriptEnabled = true
        webview_document.settings.builtInZoomControls = true
        // Links inside the document stay in this WebView.
        webview_document.webViewClient = WebViewClient()
        // A PDF is no page: what the WebView would download goes to the system's viewer.
        webview_document.setDownloadListener { url, _, _, mimetype, _ ->
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimetype))
        }
        // Loading comes last, so the first page and any download already go through the client and
        // listener set above.
        intent.getStringExtra("fileurl")?.let { webview_document.loadUrl(it) }
    }
}
