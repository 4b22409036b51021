/*
 * Fills the bonafide form's name and subject fields from a fetched record, or shows a styled
 * Snackbar when the body's status is not 200 or the request fails outright. Every path dismisses
 * the loading dialog first, so a dialog shown before the call ends on success, on error status and
 * on failure alike. The activity reference serves three purposes: it gives access to the two text
 * fields, it is the Context for color lookups, and its et_bona_fullname field is the view each
 * Snackbar attaches to.
 */
package com.galvetia.aacacincollege

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity must already have et_bona_fullname and et_bona_subjects assigned before the
 * response arrives, since every branch reads at least one of them.
 */
class BonadataCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val BonafideCertificateActivity: BonafideCertificateActivity,
) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate?>?,
        response: Response<ModelResponsebonafidecertificate?>
    ) {
        // A response with no body does not match here and falls through to the else branch,
        // which shows a generic message.
        if (response.body()?.statusCode == 200) {
            // Always true at this point, because the status check above matched only a body.
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                // For example, a body with statusCode 200, name "A" and subject "B" leaves "A" in
                // the full-name field and "B" in the subjects field, replacing whatever was typed
                // there.
                BonafideCertificateActivity.et_bona_fullname.setText(response.body()!!.name)
                BonafideCertificateActivity.et_bona_subjects.setText(response.body()!!.subject)
            } else {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(BonafideCertificateActivity.et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            customLoadingDialog.dismiss()
            val snackbar = Snackbar
                .make(BonafideCertificateActivity.et_bona_fullname, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            // The styling gives the Snackbar a black background with white action and message
            // text; the message view is found through the Material library's snackbar_text id.
            snackbar.setActionTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_black_1000))
            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Retrofit calls this when no HTTP response was produced, such as a network or conversion
     * error, and the fixed text is shown instead of the Throwable's message.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate?>, t: Throwable) {
        customLoadingDialog.dismiss()
        val snackbar = Snackbar
            .make(BonafideCertificateActivity.et_bona_fullname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_black_1000))
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
        snackbar.show()
    }
}
