/*
 * Prefills the trial certificate form with data from the server. When the body's statusCode is
 * 200, it writes the body's name and subject into the two text fields of TrialCertificateActivity
 * and stays on that screen. GettrialCallback, by contrast, leaves for HomeActivity on success. Any
 * other outcome shows a white-on-black Snackbar anchored to the name field. The loading dialog is
 * dismissed on every path.
 */
package com.galvetia.aacacincollege

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity's et_bona_fullname_trial field serves both as the Snackbar anchor and as a target
 * to fill in, so it must already be bound when the reply arrives.
 */
class TrialdataCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: TrialCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // A response with no body does not match here and falls through to the else branch,
        // which shows a generic message.
        if (response.body()?.statusCode ==200) {
            // Always true at this point, so the else branch below is never reached.
            if (response.body() != null) {
                // The dialog is dismissed before the fields are filled, so the form becomes usable
                // as soon as its values appear.
                customLoadingDialog!!.dismiss()

                // setText overwrites the field, so anything the user typed before the reply
                // arrived is replaced.
                activity.et_bona_fullname_trial!!.setText(response.body()!!.name)
                activity.et_bona_subjects_trial!!.setText(response.body()!!.subject)
            } else {
                customLoadingDialog!!.dismiss()
                val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val snackbarView = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            customLoadingDialog!!.dismiss()
            // The snackbar text comes from the body's message, or a generic one when there is no
            // body.
            val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val snackbarView = snackbar.getView()
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Transport or parsing errors leave both fields as they were and show only generic text.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog!!.dismiss()
        val snackbar = Snackbar.make(activity.et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val snackbarView = snackbar.getView()
        snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
