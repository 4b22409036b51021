/*
 * Fills the no-objection form from the server. When the body has statusCode 200, the returned name
 * and subject go into et_bona_fullname_noobject and et_bona_subjects_noobject, and the user stays
 * on the activity. It works with the same response model as NoObjectCallback and dismisses the
 * caller's CustomLoadingDialog on every path. Any other outcome shows the same black-and-white
 * Snackbar, using the server's message when a body exists and fixed text when it does not.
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

class NoObjectdataCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: NoObjectCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // A null body and a non-200 status are folded into one condition. Because &&
        // short-circuits, the !! on body() runs only after the null check has passed.
        if (response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals(200)) {
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                // Both fields are overwritten with the returned values, replacing anything the
                // user has already typed.
                activity.et_bona_fullname_noobject.setText(response.body()!!.name)
                activity.et_bona_subjects_noobject.setText(response.body()!!.subject)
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
            customLoadingDialog.dismiss()
            // The Elvis operator uses the server message when a body arrived with a non-200
            // status, for example statusCode 404 with a message. It falls back to the fixed text
            // when body() is null, as happens for an unsuccessful HTTP code.
            val snackbar = Snackbar
                .make(
                    activity.et_bona_fullname_noobject,
                    response.body()?.message ?: "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            // The background is painted on the Snackbar's root view, and the text is recoloured
            // below through the snackbar_text id, matching the other branches.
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

    /**
     * Network or conversion errors end here. The Throwable t is ignored, and the form keeps
     * whatever it already contained.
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
