/*
 * Shows one staff leave request and lets the user approve or reject it over the network. onCreate
 * binds the views, copies the leave id from the launching intent into tv_sldd_id and, when a
 * connection is reported, fetches the request's details. The approve and reject buttons send the
 * same four values (stored user id, an action word, the remarks text and the leave id) to two
 * separate service calls. Each request shows a CustomLoadingDialog first and dismisses it in every
 * callback branch, showing outcomes as a toast or a black Snackbar with white text. The leave id
 * lives only in tv_sldd_id's text, which all three requests read back as their record key.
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
import com.galvetia.model.ModelResponceLeaveapprove
import com.galvetia.model.ModelResponseLeaveDetails
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Screen for a single leave request, reached with the leave id in the "emp_leave_id" intent extra.
 */
class StaffLeavedetailsActivity : AppCompatActivity() {
    /**
     * The name, day count, date, reason and take-care-employee views are filled only from the
     * details response in getviewleavedetails; until it succeeds they show whatever the layout
     * defines.
     */
    lateinit var tv_sldd_name: TextView
    lateinit var tv_sldd_noofdays: TextView
    lateinit var tv_sldd_fromdate: TextView
    lateinit var tv_sldd_todate: TextView
    lateinit var tv_sldd_leavereason: TextView
    lateinit var tv_sldd_tcemployee: TextView

    lateinit var tv_sldd_headid: TextView
    /**
     * Set from the details response, then overwritten locally with "Approve" once an approval
     * succeeds.
     */
    lateinit var tv_sldd_headstatus: TextView
    lateinit var tv_sldd_leavecomponent: TextView
    /**
     * Holds the leave id from the intent; the details, approve and reject requests read the key
     * back from this view's text, so the view doubles as the screen's storage for it.
     */
    lateinit var tv_sldd_id: TextView

    /**
     * Receives the alternate contact from the details response.
     */
    lateinit var tv_sldd_alternumber: TextView

    lateinit var btn_staff_approve: Button
    lateinit var btn_staff_reject: Button

    /**
     * Its text is sent as the remarks on approve and reject, and an empty field sends an empty
     * string. It also anchors the Snackbars of those two calls.
     */
    lateinit var et_lali_remarks_details: EditText
    /**
     * Source of the "userid" sent with every request; a missing key yields the default "" from
     * getString.
     */
    lateinit var sharedPreferences: SharedPreferences

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_leavedetails)
        // Must be opened before any request is started, because each request reads the user id
        // from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        tv_sldd_name = findViewById(R.id.tv_sldd_name)
        tv_sldd_noofdays = findViewById(R.id.tv_sldd_noofdays)
        tv_sldd_fromdate = findViewById(R.id.tv_sldd_fromdate)
        tv_sldd_todate = findViewById(R.id.tv_sldd_todate)
        tv_sldd_leavereason = findViewById(R.id.tv_sldd_leavereason)
        tv_sldd_alternumber = findViewById(R.id.tv_sldd_alternumber)
        tv_sldd_tcemployee = findViewById(R.id.tv_sldd_tcemployee)
        tv_sldd_headid = findViewById(R.id.tv_sldd_headid)
        tv_sldd_headstatus = findViewById(R.id.tv_sldd_headstatus)
        tv_sldd_leavecomponent = findViewById(R.id.tv_sldd_leavecomponent)
        tv_sldd_id = findViewById(R.id.tv_sldd_id)
        btn_staff_approve = findViewById(R.id.btn_staff_approve)
        btn_staff_reject = findViewById(R.id.btn_staff_reject)
        et_lali_remarks_details = findViewById(R.id.et_lali_remarks_details)

        // Runs before the details fetch below because that fetch reads the id back from this view
        // rather than from the intent.
        tv_sldd_id.setText(intent.getStringExtra("emp_leave_id"))

        // Only a connected device fetches details. Otherwise GeneralCode.showDialog is shown
        // instead, no request is made and the fields keep their layout text.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewleavedetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Both listeners are attached whether or not the details loaded, and each tap starts a
        // separate request with its own loading dialog.
        btn_staff_approve.setOnClickListener {
            leaveapprove()
        }
        btn_staff_reject.setOnClickListener {
            leaverejec()
        }
    }

    /**
     * Sends the "Reject" action for the leave shown. On a body statusCode of 200 it shows a toast
     * and starts StaffHomePageActivity; this activity is not finished, so it stays on the back
     * stack beneath the home page.
     */
    private fun leaverejec() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofitclient: Retrofit = NetworkClient.getClient()!!
        // Argument order is user id, action word, remarks, leave id, and it matches the approve
        // call except for the action word.
        val call = retrofitclient.create(NetworkService::class.java)
            .getLeavereject(  sharedPreferences.getString("userid", ""), "Reject",et_lali_remarks_details.text.toString(),tv_sldd_id.text.toString())
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched directly here.
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove>,

                response: Response<ModelResponceLeaveapprove>
            ) {
                // Three outcomes follow. A null body shows a generic message, a body whose
                // statusCode is not 200 shows the server's message, and 200 counts as success. The
                // statusCode checked is a field of the parsed body, not the HTTP code, so an HTTP
                // 200 reply whose body carries statusCode 400 reaches the else branch and shows
                // that body's message.
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if(response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Rejected",Toast.LENGTH_LONG).show()
                            val intent = Intent(this@StaffLeavedetailsActivity, StaffHomePageActivity::class.java)
                            startActivity(intent)
                        }
                        else{
                            dialog.dismiss()
                            // This six-line block sets the action text white, the background black
                            // and the message text white. It finds the message view by the
                            // Material id snackbar_text, and it is repeated in every error branch
                            // of the file.
                            val snackbar = Snackbar.make( et_lali_remarks_details, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Here the body is known to be non-null, so its message can be shown
                        // directly.
                        dialog.dismiss()
                        val snackbar = Snackbar.make( et_lali_remarks_details, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // A missing body gives no server message, so a fixed text is shown instead.
                    val snackbar = Snackbar.make( et_lali_remarks_details,"Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls this for network errors or exceptions while building the request or
            // reading the response, not for non-2xx HTTP replies; all of these show the same
            // generic message.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make( et_lali_remarks_details, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val snackbarView: View = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Sends the "Approve" action. Unlike reject, a success keeps the user on this screen and only
     * changes the status view, without fetching the details again.
     */
    private fun leaveapprove() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofitclient: Retrofit = NetworkClient.getClient()!!
        val call = retrofitclient.create(NetworkService::class.java)
            .getLeaveapprove(  sharedPreferences.getString("userid", ""), "Approve",et_lali_remarks_details.text.toString(),tv_sldd_id.text.toString())
        call!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove>,

                response: Response<ModelResponceLeaveapprove>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if(response.body() != null) {
                            dialog.dismiss()
                            // This is a local change to the view only. The shown status matches
                            // the server only if the server recorded the approval as sent.
                            tv_sldd_headstatus.text="Approve"
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Approve Successfully",Toast.LENGTH_LONG).show()
                        }
                        else{
                            dialog.dismiss()
                            val snackbar = Snackbar.make( et_lali_remarks_details, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        // A non-200 statusCode with a body shows whatever message the server put
                        // in that body.
                        val snackbar = Snackbar.make( et_lali_remarks_details, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    val snackbar = Snackbar.make( et_lali_remarks_details,"Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // The remarks are kept in the field after a failure, so the user can tap again without
            // retyping them.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make( et_lali_remarks_details, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val snackbarView: View = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Loads one leave record for the stored user id and the id in tv_sldd_id and copies its fields
     * into the text views.
     */
    private fun getviewleavedetails() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofitclient: Retrofit = NetworkClient.getClient()!!
        val call = retrofitclient.create(NetworkService::class.java)
            .getleavedetails(  sharedPreferences.getString("userid", ""), tv_sldd_id.text.toString())
        // The safe call means a null Call sends no request and triggers no callback.
        call?.enqueue(object : Callback<ModelResponseLeaveDetails> {
            override fun onResponse(
                call: Call<ModelResponseLeaveDetails>,
                response: Response<ModelResponseLeaveDetails>
            ) {
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()

                        // Each field is copied into its view as received, with no formatting or
                        // checks.
                        tv_sldd_name.setText(response.body()!!.firstName)
                        tv_sldd_noofdays.setText(response.body()!!.noOfDays)
                        tv_sldd_fromdate.setText(response.body()!!.fromDate)
                        tv_sldd_todate.setText(response.body()!!.toDate)
                        tv_sldd_leavereason.setText(response.body()!!.leaveReason)
                        tv_sldd_alternumber.setText(response.body()!!.alterContact)
                        tv_sldd_tcemployee.setText(response.body()!!.takeCareEmployee)
                        tv_sldd_headid.setText(response.body()!!.headId)
                        tv_sldd_headstatus.setText(response.body()!!.headStatus)
                        tv_sldd_leavecomponent.setText(response.body()!!.leaveComponent)

                    } else {
                        dialog.dismiss()
                        // Snackbars for this request anchor on tv_sldd_name instead of the remarks
                        // field; Snackbar.make looks up a suitable parent from whichever view it
                        // is given.
                        val snackbar = Snackbar.make( tv_sldd_name, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // An error response may come without a body
                    val message = if (response.body() != null) response.body()!!.message.toString() else "Something went wrong...!!"
                    val snackbar = Snackbar.make( tv_sldd_name, message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity,R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // The dialog is dismissed before the message so the message is not covered by the
            // loading dialog.
            override fun onFailure(call: Call<ModelResponseLeaveDetails>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make( tv_sldd_name, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor( this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val snackbarView: View = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Has the public (View) signature that a layout's android:onClick attribute needs and simply
     * performs the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
