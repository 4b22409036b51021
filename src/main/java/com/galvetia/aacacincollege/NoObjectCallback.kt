/*
 * Handles the Retrofit result of a call that returns ModelResponsebonafidecertificate for
 * NoObjectCertificateActivity. Every path first dismisses the CustomLoadingDialog it was given, so
 * the caller should show that dialog before passing this callback to enqueue. A body whose
 * statusCode equals 200 leads to a toast of the server message, a move to HomeActivity and the end
 * of the activity. A non-200 status, a missing body or a transport failure instead shows a black
 * Snackbar with white text, anchored to et_bona_fullname_noobject.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the dialog and the activity that the caller supplies; it creates neither of them and only
 * dismisses the dialog.
 */
class NoObjectCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: NoObjectCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        if (response.body() != null) {
            // statusCode goes through Integer.valueOf and is compared as a boxed value with
            // equals, so a statusCode of 200 takes the success path, and 404 falls through to the
            // Snackbar that shows the server's own message.
            if (Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                if (response.body() != null) {
                    // The dialog is dismissed before navigating so that it is not left attached to
                    // an activity that is about to finish.
                    customLoadingDialog.dismiss()
                    Toast.makeText(activity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    // Opens HomeActivity and finishes this screen, so pressing Back does not
                    // return to the submitted form.
                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            activity.et_bona_fullname_noobject,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            } else {
                // A body arrived but its status is not 200, so the message the server sent is
                // shown rather than generic text.
                customLoadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        activity.et_bona_fullname_noobject,
                        response.body()!!.message,
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_white_1000
                    )
                )
                // The background colour is set on the Snackbar's root view, because Snackbar has
                // no background setter of its own.
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_black_1000
                    )
                )
                // The message TextView is looked up by the Material library's snackbar_text id so
                // that its text can be turned white against the black background.
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        } else {
            // Retrofit leaves body() null for unsuccessful HTTP codes and empty bodies, so there
            // is no server message to read and a fixed text is used.
            customLoadingDialog.dismiss()
            val snackbar = Snackbar
                .make(activity.et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            val sbView = snackbar.view
            sbView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_black_1000
                )
            )
            val textView =
                sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            snackbar.show()
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example with no connection or a
     * timeout, or when the body could not be converted. The Throwable is neither shown nor logged,
     * and the user only sees the generic message.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog.dismiss()

        val snackbar = Snackbar
            .make(activity.et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                activity,
                R.color.md_white_1000
            )
        )
        val sbView = snackbar.view
        sbView.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.md_black_1000
            )
        )
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.md_white_1000
            )
        )
        snackbar.show()
    }
}
