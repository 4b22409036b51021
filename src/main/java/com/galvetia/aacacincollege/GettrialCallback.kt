/*
 * Handles the reply to a Retrofit request made for TrialCertificateActivity. When the reply has a
 * body whose statusCode is 200, it shows the server's message in a Toast, opens HomeActivity and
 * finishes the current screen. In every other case it shows a white-on-black Snackbar anchored to
 * et_bona_fullname_trial. That Snackbar carries the server's message when there is a body, and a
 * generic text when the body is missing or the request failed. Every path dismisses the loading
 * dialog, so the caller must show it before it enqueues the call.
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
 * The dialog is the one the caller showed before it enqueued the request. The activity supplies
 * the Context, the Snackbar anchor view, and the screen to finish on success.
 */
class GettrialCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: TrialCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    /**
     * The body is checked before its statusCode. Retrofit leaves body() null for non-2xx HTTP
     * replies, so those replies take the generic branch at the bottom.
     */
    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        if (response.body() !=null) {
            // statusCode is read from the body and is separate from the HTTP code. For example, an
            // HTTP 200 reply whose body has statusCode 400 goes to the outer else branch and shows
            // that body's message.
            if (response.body()!!.statusCode ==200) {
                if (response.body() != null) {
                    customLoadingDialog!!.dismiss()

                    Toast.makeText(activity, response.body()!!.message, Toast.LENGTH_LONG).show()

                    // HomeActivity is started and then this activity is finished, so pressing back
                    // from Home does not return to this form.
                    val i = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(i)
                    activity.finish()

                } else {
                    customLoadingDialog!!.dismiss()
                    // Snackbar.make only uses the view to find a parent container, so any view in
                    // the layout can serve as the anchor.
                    val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    val snackbarView = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                    // snackbar_text is the id of the Material Snackbar's message TextView.
                    // Recolouring it keeps the text readable on the black background set just
                    // above.
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    snackbar.show()
                }
            } else {
                customLoadingDialog!!.dismiss()
                // The check at the top has already ruled out a null body, so this !! cannot throw
                // here.
                val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val snackbarView = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }

        }else {
            customLoadingDialog.dismiss()
            // This branch has no body to take a message from, so it shows fixed text.
            val snackbar = Snackbar.make(activity.et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val snackbarView = snackbar.getView()
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()

        }
    }



    /**
     * Retrofit calls this for network errors or when the reply cannot be converted. The Throwable
     * is neither shown nor kept, so the user sees only the generic text.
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
