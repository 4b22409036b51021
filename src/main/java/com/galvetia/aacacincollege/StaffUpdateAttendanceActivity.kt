/*
 * Shows one attendance record to a staff user, lets them change the present-student count, and
 * then approves it or deletes it on the server. onCreate binds the views and copies the record id
 * from the launching Intent into tv_attendance_id, which all three requests then read the id from.
 * When a connection is available, getviewattendancedetails fills the form. The approve button runs
 * UpdateAttendance and the reject button runs DeleteAttendance. Each request also sends the user
 * id from shared preferences and shows its own loading dialog. The dialog is dismissed before
 * feedback: a toast and a new screen on success, otherwise a black Snackbar with white text.
 */
package com.galvetia.aacacincollege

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
import com.galvetia.model.ModelResponseUpdateAttendanceView
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lateinit view fields are assigned in onCreate, and reading any of them before that throws
 * UninitializedPropertyAccessException. The network callbacks read them later, which works because
 * every request is started only after onCreate has bound the views.
 */
class StaffUpdateAttendanceActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate. Each of the three request methods reads the stored "userid" from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var tv_sua_name: TextView
    lateinit var tv_sua_class: TextView
    lateinit var tv_sua_date: TextView
    lateinit var et_sua_subject: TextView
    /**
     * Holds the present-student count. It is filled from the details response and read back by
     * UpdateAttendance, so whatever the user types here is what gets approved. It is also the
     * anchor view for the Snackbars of the approve and delete requests.
     */
    lateinit var et_sua_total_student: EditText
    /**
     * Carries the record id for the whole screen: the requests take the id from this view's text
     * rather than from the Intent.
     */
    lateinit var tv_attendance_id: TextView
    lateinit var btn_attendance_approve: Button
    lateinit var btn_attendance_reject: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_update_attendance)
        // The preferences name must match the file the login data was written to, character for
        // character; otherwise getString("userid", ...) finds no key and returns the default
        // argument.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        tv_sua_name = findViewById(R.id.tv_sua_name)
        tv_sua_class = findViewById(R.id.tv_sua_class)
        tv_sua_date = findViewById(R.id.tv_sua_date)
        et_sua_subject = findViewById(R.id.et_sua_subject)
        et_sua_total_student = findViewById(R.id.et_sua_total_student)
        btn_attendance_approve = findViewById(R.id.btn_attendance_approve);
        btn_attendance_reject = findViewById(R.id.btn_attendance_reject);
        tv_attendance_id = findViewById(R.id.tv_attendance_id);
        // Must run before getviewattendancedetails, which reads the id from this view. If the
        // extra is absent, getStringExtra returns null and the TextView shows empty text, so
        // toString() later sends an empty id.
        tv_attendance_id.text = intent.getStringExtra("id")
        // Only the details fetch depends on connectivity. Offline, a dialog is shown and the form
        // stays as the layout defines it.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewattendancedetails()
        } else {
            GeneralCode.showDialog(this)
        }
        // These listeners are set whatever the connectivity result, so approve and reject can be
        // tapped even when no details were loaded. Each tap starts a new request.
        btn_attendance_approve.setOnClickListener { UpdateAttendance()  }
        btn_attendance_reject.setOnClickListener { DeleteAttendance() }
       }

    /**
     * Sends only the user id and the record id to the delete endpoint; the count field is not
     * sent. It creates and shows its own loading dialog, and each branch of the callback dismisses
     * it before showing feedback.
     */
    private fun DeleteAttendance() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        // Only builds the call; nothing is sent until enqueue below.
        val countryCall = retrofit!!.create(NetworkService::class.java).getattenadelete(
            sharedPreferences.getString("userid", ""),
            tv_attendance_id.text.toString()
        )
        // enqueue runs the request in the background, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread. That is what lets the callbacks touch the dialog and
        // views directly.
        countryCall!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove>,
                response: Response<ModelResponceLeaveapprove>
            ) {
                // Retrofit gives a null body for non-2xx HTTP replies, so those go to the fixed
                // message at the bottom rather than to a server message.
                if (response.body() != null) {
                    // Success is decided by the statusCode field inside the JSON body, not by the
                    // HTTP status. An HTTP 200 reply whose body carries statusCode 404 still takes
                    // the else branch and shows that body's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@StaffUpdateAttendanceActivity,
                                "Delete Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            // A successful delete leads to the staff home page. This activity is
                            // not finished, so it stays on the back stack.
                            val i = Intent(
                                this@StaffUpdateAttendanceActivity,
                                StaffHomePageActivity::class.java
                            )
                            startActivity(i)
                        }  else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                            ).setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // The body is present but its statusCode is not 200, so the server's own
                        // text is shown. For example, statusCode 400 with message "Invalid id"
                        // produces a Snackbar reading "Invalid id".
                        dialog.dismiss()
                        // Snackbar.make walks up from the anchor view to a suitable parent, so any
                        // view in this layout can serve as the anchor. The background is then set
                        // to black and the view with Material's snackbar_text id is recoloured
                        // white. The same steps are repeated in every error branch of this file,
                        // so a style change must be made in each one.
                        val snackbar = Snackbar.make(
                            et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                        ).setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // Reached for a null body, where no server message exists, so a fixed text is
                    // shown instead.
                    val snackbar = Snackbar.make(
                        et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                    ).setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for transport errors such as no connection or a timeout, and for replies that
            // could not be converted into ModelResponceLeaveapprove. The Throwable is not shown;
            // the user sees only the fixed message.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                ).setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Approve path: sends the user id, the current text of the count field and the record id. The
     * count is sent exactly as typed, with no check here. An edited value such as "42" replaces
     * what the details request loaded, and an empty field is sent as an empty string.
     */
    private fun UpdateAttendance() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val countryCall = retrofit!!.create(NetworkService::class.java).getattenapprove(
            sharedPreferences.getString("userid", ""),
            et_sua_total_student.text.toString(),
            tv_attendance_id.text.toString()
        )
        // The response handling matches DeleteAttendance; only the toast text and the destination
        // screen differ.
        countryCall!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove>,
                response: Response<ModelResponceLeaveapprove>
            ) {
                if (response.body() != null) {
                    // A statusCode of 200 in the body is treated as an accepted approval.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@StaffUpdateAttendanceActivity,
                                "Update Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            // After approval this goes to StaffViewAttendanceActivity, not to the
                            // home page used after a delete. This screen again stays on the back
                            // stack.
                            val i = Intent(
                                this@StaffUpdateAttendanceActivity,
                                StaffViewAttendanceActivity::class.java
                            )
                            startActivity(i)
                        }  else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                            ).setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Any other statusCode shows the server's message text in the styled
                        // Snackbar.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG
                        ).setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // A null body, for example from an HTTP error reply, shows the fixed message
                    // because there is no server text to use.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                    ).setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network or conversion failure of the approve request: the dialog is dismissed and
            // the fixed message appears, and the form keeps the user's edits.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG
                ).setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Loads the record named by tv_attendance_id for the current user and fills the form. It is
     * called only from onCreate, and only when a connection is available.
     */
    private fun getviewattendancedetails() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val countryCall = retrofit!!.create(NetworkService::class.java).getattendancedetailsview(
            sharedPreferences.getString("userid", ""),
            tv_attendance_id.text.toString()
        )
        // With the safe call, no request is queued if the service returns a null Call. Unlike the
        // other two methods, the checks below also read the body through safe calls.
        countryCall?.enqueue(object : Callback<ModelResponseUpdateAttendanceView> {
            override fun onResponse(
                call: Call<ModelResponseUpdateAttendanceView>,
                response: Response<ModelResponseUpdateAttendanceView>
            ) {
                // statusCode is read with a safe call, so a missing body falls through to the
                // generic message in the else branch below.
                if (response.body()?.statusCode == 200) {
                    // Under a statusCode of 200 the body was already read successfully, so this
                    // check holds here.
                    if (response.body() != null) {
                        // The dialog is dismissed before the fields are filled, so the form
                        // becomes usable in the same step.
                        dialog.dismiss()
                        tv_sua_name.text = response.body()!!.first_name
                        tv_sua_class.text = response.body()!!.get_class()
                        tv_sua_date.text = response.body()!!.att_date
                        et_sua_subject.text = response.body()!!.subject
                        // The loaded count goes into the editable field so the user can correct it
                        // before approving. UpdateAttendance later reads this same field.
                        et_sua_total_student.setText(response.body()!!.present_stud)
                    }  else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            tv_attendance_id, response.body()!!.message.toString(), Snackbar.LENGTH_LONG
                        ).setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // The elvis operator picks the text. A body with statusCode 500 and message
                    // "Record not found" shows that message. An HTTP 502 reply with no body shows
                    // the fixed text instead. This Snackbar is anchored on tv_attendance_id; it is
                    // in the same layout, so the placement is unchanged.
                    val snackbar = Snackbar.make(
                        tv_attendance_id, (response.body()?.message ?: "Something went wrong...!!").toString(), Snackbar.LENGTH_LONG
                    ).setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // A transport or conversion failure leaves the form fields as the layout defines them
            // and shows only the fixed message.
            override fun onFailure(call: Call<ModelResponseUpdateAttendanceView>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    tv_attendance_id, "Something went wrong...!!", Snackbar.LENGTH_LONG
                ).setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }


    /**
     * The single View parameter matches the signature that a layout's android:onClick attribute
     * needs. It delegates to the normal back handling, which returns to the previous screen on the
     * back stack.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
