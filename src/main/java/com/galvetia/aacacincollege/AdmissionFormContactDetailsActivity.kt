/*
 * Runs the contact-details step of an admission form. When the activity is created it loads the
 * signed-in user's saved contact values from the server into twelve text fields. The next button
 * checks that every field is filled before sending them all back. Both network calls read the user
 * id from the preferences opened in onCreate, so that assignment must come first. A save whose
 * body carries status 200 shows the server message, opens AdmissionVaccineCertificateActivity and
 * finishes this screen; any other outcome only shows a snackbar.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionFormContactDetailsActivity : AppCompatActivity() {

    /**
     * These views are lateinit and assigned only in onCreate, so reading any of them before
     * onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_contact_next: Button
    lateinit var et_admcnt_address1: EditText
    lateinit var et_admcnt_address2: EditText
    lateinit var et_admcnt_city: EditText
    lateinit var et_admcnt_ta: EditText
    lateinit var et_admcnt_pincode: EditText
    lateinit var et_admcnt_dist: EditText
    lateinit var et_admcnt_state: EditText
    lateinit var et_admcnt_nationality: EditText
    lateinit var et_admcnt_mobileno: EditText
    lateinit var et_admcnt_phoneno: EditText
    lateinit var et_admcnt_studentemail: EditText
    lateinit var et_admcnt_adharno: EditText
    /**
     * Holds the preferences file from which both API calls read the "userid" key when they build
     * their requests.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_contact_details)

        // Must be assigned before getuserContactdetails runs below, because that method reads the
        // user id right away, while it builds its request.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        // These lookups must follow setContentView, since findViewById searches only the layout
        // that call inflated.
        btn_admission_contact_next = findViewById(R.id.btn_admission_contact_next)
        et_admcnt_address1 = findViewById(R.id.et_admcnt_address1)
        et_admcnt_address2 = findViewById(R.id.et_admcnt_address2)
        et_admcnt_city = findViewById(R.id.et_admcnt_city)
        et_admcnt_ta = findViewById(R.id.et_admcnt_ta)
        et_admcnt_pincode = findViewById(R.id.et_admcnt_pincode)
        et_admcnt_dist = findViewById(R.id.et_admcnt_dist)
        et_admcnt_state = findViewById(R.id.et_admcnt_state)
        et_admcnt_nationality = findViewById(R.id.et_admcnt_nationality)
        et_admcnt_mobileno = findViewById(R.id.et_admcnt_mobileno)
        et_admcnt_phoneno = findViewById(R.id.et_admcnt_phoneno)
        et_admcnt_studentemail = findViewById(R.id.et_admcnt_studentemail)
        et_admcnt_adharno = findViewById(R.id.et_admcnt_adharno)


        // The let only passes the activity as the Context. When offline, no prefill request is
        // sent, the fields keep their layout contents, and GeneralCode's dialog is shown instead.
        if (this.let { GeneralCode.isConnectingToInternet(it) }){

            // The request is asynchronous, so the fields are filled only later, when the response
            // callback runs on the main thread.
            getuserContactdetails()
        }else{

            GeneralCode.showDialog(this)
        }


        // Each tap checks connectivity and every field again from scratch; no result from an
        // earlier tap is kept.
        btn_admission_contact_next.setOnClickListener() {

            validation()
        }
    }

    /**
     * Checks connectivity first, then the fields in screen order. The when takes only its first
     * matching branch, so each tap shows one snackbar, for the topmost empty field. For example,
     * with city and pincode both empty, only the City/Village message appears; after city is
     * filled, the next tap reports pincode. The save call is reached only when all twelve checks
     * pass.
     */
    private fun validation() {

        when {
            this.let { GeneralCode.isConnectingToInternet(it) } -> {
                when {
                    // GeneralCode.isEmptyString decides what counts as empty; the text is passed
                    // to it exactly as typed, with no trimming in this method.
                    GeneralCode.isEmptyString(et_admcnt_address1.text.toString()) -> {

                        // The snackbar is anchored on the empty field itself, and Snackbar finds a
                        // suitable parent layout from that view. The same styling block repeats
                        // for every field below.
                        val snackbar = Snackbar.make(
                            et_admcnt_address1,
                            "Please Enter Your Permanent Address Line 1",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        // The background is set on the snackbar's own view. Unlike the
                        // network-result snackbars, these validation messages leave the message
                        // text colour at the theme default.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_address2.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_address2,
                            "Please Enter Your Permanent Address Line 2",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_city.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_city,
                            "Please Enter Your City/Village",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_ta.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_ta,
                            "Please Enter Your Taluka",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_pincode.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_pincode,
                            "Please Enter Your Pincode",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_dist.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_dist,
                            "Please Enter Your Dist.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_state.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_state,
                            "Please Enter Your State",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_nationality.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_nationality,
                            "Please Enter Your Nationality",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    // The mobile and phone numbers are both required, and each is checked only for
                    // being non-empty, not for length or format.
                    GeneralCode.isEmptyString(et_admcnt_mobileno.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_mobileno,
                            "Please Enter Your Mobile No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_phoneno.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_phoneno,
                            "Please Enter Your Phone No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    GeneralCode.isEmptyString(et_admcnt_studentemail.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_studentemail,
                            "Please Enter Student's Email",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    // This is the last check in the chain; the Adhar number is likewise checked
                    // only for emptiness.
                    GeneralCode.isEmptyString(et_admcnt_adharno.text.toString()) -> {

                        val snackbar = Snackbar.make(
                            et_admcnt_adharno,
                            "Please Enter Adhar Card No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                        snackbar.show()
                    }
                    else -> {
                        // Reached only when the device was online at the start of this tap and all
                        // twelve fields passed.
                        AdmisssionSaveContactDetailsApi()
                    }
                }
            }
            else -> {
                // When offline, no field is checked at all, so an empty field is not reported
                // until a tap made while connected.
                GeneralCode.showDialog(this)
            }
        }

    }

    /**
     * Sends the stored user id followed by the twelve field values, in the order the service
     * method takes them. The text is read when the request is built, so edits made after the tap
     * are not part of this request.
     */
    private fun AdmisssionSaveContactDetailsApi() {
        // Every callback branch below dismisses this dialog, so it closes on success, on a server
        // error and on a transport failure alike.
        val dilog = CustomLoadingDialog(this)
        dilog.show()
        // The !! makes a null client throw NullPointerException here, before any request is built.
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)

        // Building the Call only prepares the request; nothing is sent until enqueue below.
        val model = service.getSaveAdmissionContactApi(
            sharedPreferences.getString("userid", ""),
            et_admcnt_address1.text.toString(),
            et_admcnt_address2.text.toString(),
            et_admcnt_city.text.toString(),
            et_admcnt_ta.text.toString(),
            et_admcnt_pincode.text.toString(),
            et_admcnt_dist.text.toString(),
            et_admcnt_state.text.toString(),
            et_admcnt_nationality.text.toString(),
            et_admcnt_mobileno.text.toString(),
            et_admcnt_phoneno.text.toString(),
            et_admcnt_studentemail.text.toString(),
            et_admcnt_adharno.text.toString()
        )
        // enqueue sends the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, which is why views are touched directly inside them.
        model.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // The status compared here is the statusCode field inside the parsed body, not the
                // HTTP code. The safe call makes a null body compare unequal to 200, so a missing
                // body and any other statusCode both go to the outer else. For example, an HTTP
                // 200 reply whose body says statusCode 400 is shown as an error.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        dilog.dismiss()
                        // A Toast outlives the activity finished a few lines below, whereas a
                        // snackbar attached to this screen's views would disappear with it.
                        Toast.makeText(this@AdmissionFormContactDetailsActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                        // The also block starts the next admission step and then finishes this
                        // one, in that order.
                        Intent(this@AdmissionFormContactDetailsActivity, AdmissionVaccineCertificateActivity::class.java).also {

                            startActivity(it)
                            // Finishing removes this step from the back stack, so pressing back in
                            // the next screen does not return here.
                            this@AdmissionFormContactDetailsActivity.finish()
                        }
                    }else{
                        dilog.dismiss()
                        val snackbar = Snackbar.make(et_admcnt_address1, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.black))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))
                        snackbar.show()
                    }
                }else{
                    dilog.dismiss()
                    // response.message() is the HTTP reason phrase from the status line; the
                    // message inside the JSON body is not read on this path.
                    val snackbar = Snackbar.make(et_admcnt_address1, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))

                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.black))
                    // Finds the snackbar's message TextView by the Material library id so the text
                    // can be forced white on the black background.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Called for transport-level problems, such as a failed connection or a body that
            // cannot be converted. The Throwable is not inspected, so every such case shows the
            // same generic text.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dilog.dismiss()
                val snackbar = Snackbar.make(et_admcnt_address1, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))

                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.black))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.white))
                snackbar.show()
            }

        })
    }


    /**
     * Fetches the stored contact values for the user id and writes each one into its field,
     * replacing anything already there. It is called only from onCreate, and only when the device
     * is online.
     */
    private fun getuserContactdetails() {

        val dilog = CustomLoadingDialog(this)
        dilog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)

        // The user id comes from the "userid" key in the preferences opened in onCreate; if that
        // key is absent, the default given here is sent instead.
        val model = service.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // The safe call skips enqueueing entirely if the service method returns no Call.
        model?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // Same rule as in the save callback: only a parsed body whose statusCode is 200
                // counts as success, and every field is then copied from that body.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        // Each response field goes into the EditText that validation checks in the
                        // same position, so a successful load with all values present lets the
                        // next tap pass validation unchanged.
                        dilog.dismiss()
                        /**************************Parsing**************************************/
                        et_admcnt_address1.setText(response.body()!!.address1)
                        et_admcnt_address2.setText(response.body()!!.address2)
                        et_admcnt_city.setText(response.body()!!.city)
                        et_admcnt_ta.setText(response.body()!!.taluka)
                        et_admcnt_pincode.setText(response.body()!!.pincode)
                        et_admcnt_dist.setText(response.body()!!.dist)
                        et_admcnt_state.setText(response.body()!!.state)
                        et_admcnt_nationality.setText(response.body()!!.nationality)
                        et_admcnt_mobileno.setText(response.body()!!.mobile)
                        et_admcnt_phoneno.setText(response.body()!!.phone)
                        et_admcnt_studentemail.setText(response.body()!!.email)
                        et_admcnt_adharno.setText(response.body()!!.adhar_no)

                    }else{
                        dilog.dismiss()
                        val snackbar = Snackbar.make(et_admcnt_address1, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    dilog.dismiss()
                    // Uses the message inside the body when one was parsed, and otherwise falls
                    // back to the HTTP reason phrase. For a non-2xx HTTP status Retrofit leaves
                    // body() null, so the fallback applies there.
                    val snackbar = Snackbar.make(et_admcnt_address1, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))

                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // A failed load leaves the fields empty or as typed; nothing retries the request, so
            // the user must fill them in by hand.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {

                dilog.dismiss()
                val snackbar = Snackbar.make(et_admcnt_address1, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))

                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionFormContactDetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })}

    /**
     * The signature, public with a single View parameter, matches what an android:onClick
     * attribute in a layout needs. It defers to the activity's normal back handling, which leaves
     * this screen without sending anything.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
