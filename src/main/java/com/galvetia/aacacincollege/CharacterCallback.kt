/*
 * Handles the server's reply to a character certificate submission made from
 * CharacterCertificateActivity. Both callbacks first dismiss the shared CustomLoadingDialog, so it
 * must be showing before the call is enqueued. Success means only a non-null body whose statusCode
 * equals 200. In that case the server message is toasted, HomeActivity is opened and the
 * certificate screen is finished. Every other outcome (another status, no body, or a transport
 * failure) leaves the user on the form and shows a long black Snackbar with white text, anchored
 * on the full-name field.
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

class CharacterCallback(val customLoadingDialog: CustomLoadingDialog ,val activity: CharacterCertificateActivity):Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>,
        response: Response<ModelResponsebonafidecertificate>
    ) {
        if (response.body() != null){
            // statusCode is compared with the Int literal 200 through equals, so a body with, for
            // example, statusCode 400 goes to the outer else branch and shows its server message.
            if (response.body()!!.statusCode.equals(200)){
                if (response.body() != null){
                    customLoadingDialog.dismiss()
                    Toast.makeText(activity,response.body()!!.message,Toast.LENGTH_LONG).show()
                    val intent = Intent(activity,HomeActivity::class.java)
                    activity.startActivity(intent)
                    // Finishing after startActivity removes the certificate screen from the back
                    // stack, so pressing Back on HomeActivity does not return to the submitted
                    // form.
                    activity.finish()
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(activity.et_bona_fullname_character, response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    // The Snackbar's own message TextView is looked up by the material
                    // snackbar_text id so its text can be made white over the black background set
                    // above.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }else{
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(activity.et_bona_fullname_character, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView: View = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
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
        }else{
            // Retrofit leaves body() null for non-2xx HTTP replies or empty bodies, so a fixed
            // message is shown instead of a server one.
            customLoadingDialog.dismiss()
            val snackbar = Snackbar.make(activity.et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView: View = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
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

    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        // onFailure runs for network or conversion errors, before any response exists, and the
        // Throwable t is not shown to the user.
        customLoadingDialog.dismiss()
        val snackbar = Snackbar.make(activity.et_bona_fullname_character, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView: View = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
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
