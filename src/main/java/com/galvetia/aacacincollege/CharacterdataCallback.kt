/*
 * Fills the character certificate form with the student's name and subject returned by the server.
 * The activity shows the shared CustomLoadingDialog and enqueues the request with this callback,
 * and each branch here dismisses it. A non-null body with statusCode 200 writes name into
 * et_bona_fullname_character and subject into et_bona_subjects_character. Any other reply, or a
 * failed call, leaves the fields as they were and shows a long black Snackbar with white text,
 * anchored on the full-name field.
 */
package com.galvetia.aacacincollege

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.TextView

class CharacterdataCallback(val customLoadingDialog: CustomLoadingDialog, val activity: CharacterCertificateActivity) :
        Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>?,
        response: Response<ModelResponsebonafidecertificate>
    ) {
        // Both conditions are checked in one if, so a null body and a non-200 status both reach
        // the outer else, and && stops before the !! when the body is null.
        if (response.body() != null && response.body()!!.statusCode.equals(200)) {
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                // setText replaces whatever the user already typed in these fields with the server
                // values.
                activity.et_bona_fullname_character.setText(response.body()!!.name)
                activity.et_bona_subjects_character.setText(response.body()!!.subject)
            } else {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    activity.et_bona_fullname_character,
                    response.body()!!.message,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_white_1000
                    )
                )
                val sbView: View = snackbar.view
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
            // The safe call with an Elvis fallback is needed because this branch is also reached
            // when body() is null; a non-null body with, say, statusCode 404 shows its own message
            // text instead.
            val snackbar = Snackbar.make(
                activity.et_bona_fullname_character,
                response.body()?.message ?: "Something went wrong...!!",
                Snackbar.LENGTH_LONG
            )
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            val sbView: View = snackbar.view
            sbView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_black_1000
                )
            )
            val textView =
                sbView.findViewById<TextView>(R.id.snackbar_text)
            // White text is set on the Snackbar's own message TextView, found by the material
            // snackbar_text id, to contrast with the black background.
            textView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            snackbar.show()
        }
    }

    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        // A network or conversion failure still dismisses the dialog, so the form becomes usable
        // again.
        customLoadingDialog.dismiss()
        val snackbar = Snackbar.make(activity.et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView: View = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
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
