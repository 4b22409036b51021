package com.galvetia.custem

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

/** Small checks the screens run before they call the server or accept a form. */
object GeneralCode {

    /** True when the device has a connected network. */
    fun isConnectingToInternet(context: Context): Boolean {
        // The nullable cast makes a missing service give false instead of throwing.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivity?.activeNetworkInfo
        // With no active network the info is null, which also gives false.
        return info != null && info.isConnected
    }

    /** Tells the user that there is no internet connection. */
    fun showDialog(context: Context) {
        // OK only closes the dialog; nothing is retried.
        AlertDialog.Builder(context)
            .setTitle("No internet")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** True when the text is empty (after trimming). */
    fun isEmptyString(text: String?): Boolean {
        // Whitespace counts as empty, so "  " and null both give true.
        return text == null || text.trim().isEmpty()
    }

    /** True when the password can be sent, that is when it is not empty. */
    fun isPasswordValid(password: String?): Boolean {
        // No length or character rule: any non-blank text passes.
        return !isEmptyString(password)
    }
}
