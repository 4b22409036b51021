/*
 * Handles the reply to a bonafide certificate request. When the body's statusCode is 200, it shows
 * the server message as a Toast, opens HomeActivity and closes the bonafide screen. A body with
 * any other status shows its message in a Snackbar. A missing body or a transport failure shows a
 * fixed fallback text instead. The loading dialog is dismissed on every path before any UI change,
 * and every Snackbar is attached to the activity's et_bona_fullname field.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.view.View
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
 * Holds the same dialog and activity pair as the fetch callback, so the activity's
 * et_bona_fullname must be assigned before a reply arrives.
 */
class BonafideCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val BonafideCertificateActivity: BonafideCertificateActivity,
) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate?>,
        response: Response<ModelResponsebonafidecertificate?>
    ) {
        // The body is checked before its status. Retrofit leaves body() null for non-2xx HTTP
        // replies, so those replies land in the outer else and show the fixed text rather than a
        // server message.
        if (response?.body()!=null) {
            // This reads the statusCode field inside the body, not the HTTP code; 200 is the only
            // value treated as success.
            if (response.body()!!.statusCode==200){
                if (response.body() != null) {
                    customLoadingDialog.dismiss()
                    // A Toast is used here because it stays on screen after finish() below, which
                    // a Snackbar attached to this activity's view would not.
                    Toast.makeText(BonafideCertificateActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                    // HomeActivity is started before finish() is called, so once this screen
                    // closes, back navigation does not return to the submitted form.
                    val intent = Intent(BonafideCertificateActivity, HomeActivity::class.java)
                    BonafideCertificateActivity.startActivity(intent)
                    BonafideCertificateActivity.finish()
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
                    .make(BonafideCertificateActivity.et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(BonafideCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }
        }else{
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

    /**
     * Retrofit calls this when no response was received at all; the form stays open and the fixed
     * text is shown.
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
