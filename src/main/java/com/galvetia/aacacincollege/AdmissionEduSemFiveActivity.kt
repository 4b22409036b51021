/*
 * Builds a screen for one semester's exam record: three dropdowns (year, month, result), three
 * text fields (seat number, total marks, obtained marks) and a button that saves them. On start it
 * sends up to four independent requests: three fill the dropdown lists and one prefills the text
 * fields from stored user details. The activity fields carry state between these callbacks and the
 * save call. The selection listeners read from the same lists the loaders fill, and each id field
 * starts from a FastSave value that a spinner selection later replaces. The save request sends the
 * text fields plus the three ids and, on success, opens AdmissionEduSemSixActivity.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterAdmissionEduMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduResultCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduYearCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanEduMonthSpinner
import com.galvetia.model.DataBeanEduResultSpinner
import com.galvetia.model.DataBeanEduYearSpinner
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionEduSemFiveActivity : AppCompatActivity() {

    /**
     * Entries behind the month spinner, in adapter order. getmonth5data appends to it and the
     * month listener reads it by position, so both must use this same instance.
     */
    var month5arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    /**
     * Month value that the save request sends. It starts as the FastSave "pass_month_spiner"
     * string and is replaced whenever the month spinner reports a selection.
     */
    var month5_id: String? = null

    /**
     * Entries behind the result spinner. getresult5data appends to it, and the result listener
     * indexes it by the selected position.
     */
    var result5arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Result value sent on save. It is seeded from FastSave "result_spiner" and then overwritten
     * by the result spinner's selection.
     */
    var result5_id: String? = null

    /**
     * Entries behind the year spinner. getyear5data fills it, and the year listener reads it by
     * position.
     */
    var year5arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent on save. It is seeded from FastSave "pass_year_spiner" and then overwritten
     * by the year spinner's selection.
     */
    var year5_id: String? = null

    /**
     * These views are bound in onCreate before any listener or callback touches them. Reading a
     * lateinit property before it is assigned throws.
     */
    lateinit var btn_admission_education_next_sem5: Button
    lateinit var spn_aaf_year5: Spinner
    lateinit var spn_aaf_month5: Spinner
    lateinit var spn_aaf_result5: Spinner
    lateinit var et_aaf_seat_no5: EditText
    lateinit var et_aaf_total_marks5: EditText
    lateinit var et_aaf_obtained_marks5: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_five)

        // Views are looked up after setContentView, because findViewById searches only the
        // inflated layout.
        btn_admission_education_next_sem5 = findViewById(R.id.btn_admission_education_next_sem5) as Button
        spn_aaf_year5 = findViewById(R.id.spn_aaf_year5) as Spinner
        spn_aaf_month5 = findViewById(R.id.spn_aaf_month5) as Spinner
        spn_aaf_result5 = findViewById(R.id.spn_aaf_result5) as Spinner
        et_aaf_seat_no5 = findViewById(R.id.et_aaf_seat_no5) as EditText
        et_aaf_total_marks5 = findViewById(R.id.et_aaf_total_marks5) as EditText
        et_aaf_obtained_marks5 = findViewById(R.id.et_aaf_obtained_marks5) as EditText


        // The empty-string default means an id can be "" rather than null when FastSave holds no
        // key. Until a spinner reports a selection, this stored value is what the save request
        // would send.
        year5_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // The list is created before the year request is sent, because the response callback
        // appends to it through !!.
        year5arrayList = ArrayList()

        month5_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month5arrayList = ArrayList()

        result5_id = FastSave.getInstance().getString("result_spiner", "")
        result5arrayList = ArrayList()

        // Android's Spinner usually reports position 0 once an adapter with items is laid out. As
        // a result, the FastSave seed is normally replaced by the first loaded year even if the
        // user never touches the dropdown.
        spn_aaf_year5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
            ) {

                // The position i maps straight to year5arrayList because the adapter wraps that
                // same list. For example, picking the third entry gives i = 2, so year5_id becomes
                // year5arrayList[2].pass_year_spiner.
                year5_id = year5arrayList!![i].pass_year_spiner
            }

            // When nothing is selected, the handler leaves year5_id as it was, so the last
            // selected or seeded value stays in effect.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spn_aaf_month5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
            ) {

                // The position indexes month5arrayList, the list the month adapter wraps. For
                // example, i = 0 takes the first loaded month's pass_month_spiner.
                month5_id = month5arrayList!![i].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Same pattern as the year and month spinners, but it writes result5_id from the result
        // list.
        spn_aaf_result5.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
            ) {

                // The index is valid only while result5arrayList and the adapter's data are the
                // same list in the same order.
                result5_id = result5arrayList!![i].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        btn_admission_education_next_sem5.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemSixActivity::class.java)
            startActivity(intent)
        }

        // Each request has its own connectivity check. The three list loads don't depend on one
        // another and may complete in any order.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getyear5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getmonth5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            getresult5data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
            // This fills the three text fields from the stored details for the user id. It runs
            // in parallel with the spinner loads, and the order in which the responses arrive is
            // not fixed.
            getusersemFivedetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
        }


        // The click handler validates the three text fields in order, then saves only if all are
        // filled and the device is online.
        btn_admission_education_next_sem5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Only the first empty field is reported. For example, with the seat number filled and
            // total marks empty, the user sees "Please Enter Total Marks" and the obtained-marks
            // field is not checked on that click.
            private fun validation() {
                // Connectivity is checked again at click time, because the network state may have
                // changed since onCreate.
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no5.text.toString())) {
                        // The snackbar is anchored to the field that failed the check, so Snackbar
                        // finds its parent layout starting from that view.
                        val snackbar = Snackbar
                                .make(
                                        et_aaf_seat_no5,
                                        "Please Enter Seat No",
                                        Snackbar.LENGTH_LONG
                                )
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.white
                                )
                        )
                        // The background of the snackbar's own view is set to black so the message
                        // stands out from the form.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.black
                                )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks5.text.toString())) {
                        // This branch is reached only when the seat number is present but the
                        // total marks field is empty.
                        val snackbar = Snackbar
                                .make(
                                        et_aaf_total_marks5,
                                        "Please Enter Total Marks",
                                        Snackbar.LENGTH_LONG
                                )
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.white
                                )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.black
                                )
                        )
                        snackbar.show()

                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks5.text.toString())) {
                        // Reached only when seat number and total marks are both present.
                        val snackbar = Snackbar
                                .make(
                                        et_aaf_obtained_marks5,
                                        "Please Enter Obtained Marks",
                                        Snackbar.LENGTH_LONG
                                )
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.white
                                )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.black
                                )
                        )
                        snackbar.show()
                    } else {
                        // Reached only when all three fields passed the emptiness checks. Because
                        // the spinner ids are not checked here, the save call depends on them
                        // being non-null.
                        AdmisssionSaveEduSemFiveDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)
                }
            }
        })
    }

    /**
     * It takes a View parameter, which is the signature that android:onClick layout handlers need,
     * and simply delegates to the activity's back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Sends the seven form values to the save endpoint. A loading dialog stays up until whichever
     * callback runs next dismisses it.
     */
    private fun AdmisssionSaveEduSemFiveDetailsApi() {

        // The dialog is shown before the request is queued. Every branch of both callbacks
        // dismisses it, so the spinner never outlives the request.
        val dialog = CustomLoadingDialog(this@AdmissionEduSemFiveActivity)
        dialog.show()

        // NetworkClient.client is nullable here, and !! throws immediately if it has not been
        // built.
        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        // The seven values are passed in a fixed order: the user id, seat number, total marks,
        // obtained marks, then the year, month and result ids. Reordering them silently sends the
        // wrong fields. The three ids come from FastSave or the spinners, and the !! operators
        // throw if any of them is null.
        service.getSaveAdmissionEduSemFiveApi(
                getSharedPreferences(" logindata", 0).getString("userid", ""),
                et_aaf_seat_no5.text.toString(),
                et_aaf_total_marks5.text.toString(),
                et_aaf_obtained_marks5.text.toString(),
                year5_id!!,
                month5_id!!,
                result5_id!!).enqueue(object : Callback<ModelResponseLogin> {
            // Under Retrofit's default Android executor this runs on the main thread, so views,
            // toasts and snackbars are updated directly.
            override fun onResponse(
                    call: Call<ModelResponseLogin>?,
                    response: Response<ModelResponseLogin>
            ) {

                // A null body fails the status check and reaches the else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before navigation so it is not left attached to
                        // an activity that is finishing.
                        dialog.dismiss()
                        // On a status of 200, the server's own message is shown as a toast.
                        Toast.makeText(
                                this@AdmissionEduSemFiveActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                        ).show()

                        // finish() after startActivity removes this screen from the back stack, so
                        // pressing back on the next screen skips it.
                        val registerIntent = Intent(
                                this@AdmissionEduSemFiveActivity,
                                AdmissionEduSemSixActivity::class.java
                        )
                        startActivity(registerIntent)
                        finish()
                    } else {
                        dialog.dismiss()

                        // sncak bar
                        val snackbar = Snackbar
                                .make(
                                        et_aaf_seat_no5,
                                        response.body()!!.message,
                                        Snackbar.LENGTH_LONG
                                )
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.white
                                )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.black
                                )
                        )
                        // The snackbar's text view is found by the Material library's
                        // snackbar_text id so its text can be recoloured white to match the black
                        // background.
                        val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.white
                                )
                        )
                        snackbar.show()
                    }
                } else {
                    // For a non-200 status or a missing body, the text shown is
                    // response.message(), the HTTP reason phrase, not a message from the body.
                    dialog.dismiss()

                    // sncak bar
                    val snackbar = Snackbar
                            .make(
                                    et_aaf_seat_no5,
                                    response.message(),
                                    Snackbar.LENGTH_LONG
                            )
                    snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.white
                            )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.black
                            )
                    )
                    val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.white
                            )
                    )
                    snackbar.show()
                }
            }

            // This path covers network errors and errors converting the body, and shows a fixed
            // generic text because no response exists.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dialog.dismiss()

                // sncak bar
                val snackbar = Snackbar
                        .make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                        )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.black
                        )
                )
                val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                        )
                )
                snackbar.show()
            }
        })

    }


    /**
     * Prefills the seat number, total marks and obtained marks fields from the user-details
     * response for the stored user id, behind its own loading dialog.
     */
    private fun getusersemFivedetails() {

        val dialog = CustomLoadingDialog(this@AdmissionEduSemFiveActivity)
        dialog.show()


        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        // The call is typed as nullable, and enqueue is reached through ?. so no request is sent
        // if the service returns null.
        val call: Call<ModelResponseAdmissionUserDetails>? =
                service.getAdmissionuserdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))

        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // A null body fails the status check and reaches the else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // setText overwrites whatever the user has typed. If this response arrives
                        // after the user starts editing, their input is replaced. A null value
                        // from the body shows as empty text.
                        et_aaf_seat_no5.setText(response.body()!!.sem5_seat_no)
                        et_aaf_total_marks5.setText(response.body()!!.sem5_total_marks)
                        et_aaf_obtained_marks5.setText(response.body()!!.sem5_obtained_marks)


                    } else {
                        dialog.dismiss()

                        // sncak bar
                        val snackbar = Snackbar
                                .make(
                                        et_aaf_seat_no5,
                                        response.body()!!.message.toString(),
                                        Snackbar.LENGTH_LONG
                                )
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.md_white_1000
                                )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.md_black_1000
                                )
                        )
                        val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        this@AdmissionEduSemFiveActivity,
                                        R.color.md_white_1000
                                )
                        )
                        snackbar.show()
                    }
                } else {
                    // This path prefers the body's message when a body was parsed and otherwise
                    // falls back to the HTTP reason phrase. For example, a body with statusCode
                    // 404 shows its own message.
                    dialog.dismiss()

                    // sncak bar
                    val snackbar = Snackbar
                            .make(
                                    et_aaf_seat_no5,
                                    (response.body()?.message ?: response.message()).toString(),
                                    Snackbar.LENGTH_LONG
                            )
                    snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.md_white_1000
                            )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.md_black_1000
                            )
                    )
                    val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                            ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.md_white_1000
                            )
                    )
                    snackbar.show()
                }
            }

            // On transport failure the fields stay as they were and only a generic snackbar is
            // shown.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                dialog.dismiss()

                // sncak bar
                val snackbar = Snackbar
                        .make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.md_white_1000
                        )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.md_black_1000
                        )
                )
                val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                        ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.md_white_1000
                        )
                )
                snackbar.show()
            }
        })
    }


    /**
     * Loads the result options by reading the raw response body and parsing it by hand with
     * org.json rather than with a converter.
     */
    private fun getresult5data() {

        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", "")).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // Two checks must both pass: the HTTP code must be 200 and the JSON statusCode
                // must read "200". getString turns a numeric 200 into "200", so either JSON form
                // matches.
                if (response.code() == 200) {
                    try {
                        // string() consumes the body stream, so the body can be read only once in
                        // this callback.
                        val str = response.body()!!.string()
                        val root = JSONObject(str)

                        // If statusCode is missing or not "200", the method does nothing: no
                        // message is shown and the spinner stays without an adapter.
                        if (root.has("statusCode")) {
                            if (root.getString("statusCode").equals("200")) {
                                val postArray =
                                        root.getJSONArray("result_spiner")
                                // Each element of the result_spiner array becomes one bean. For
                                // example, an array of two objects appends two entries and the
                                // spinner shows two rows.
                                for (i in 0 until postArray.length()) {
                                    val article = postArray
                                            .getJSONObject(i)
                                    val dataBean =
                                            DataBeanEduResultSpinner()
                                    dataBean.setResult_spiner(article.getString("result_spiner"))
                                    // The list is appended to, not cleared first. A second
                                    // successful load would therefore add the same entries again
                                    // after the first ones.
                                    result5arrayList!!.add(dataBean)

                                }

                                // The adapter wraps result5arrayList itself, which keeps spinner
                                // positions aligned with the indexes the result listener reads.
                                val dataAdapter2 =
                                        DataArrayAdapterAdmissionEduResultCategorySpinner(
                                                applicationContext,
                                                result5arrayList!!
                                        )
                                spn_aaf_result5.adapter = dataAdapter2

                            }
                        }
                    } catch (e: IOException) {
                        // Read and parse errors are only logged. The user sees no message, and any
                        // earlier adapter stays in place.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // A non-200 HTTP code gives a short generic toast, and the list stays
                    // unchanged.
                    Toast.makeText(
                            this@AdmissionEduSemFiveActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling marks this call as cancelled after it has already failed. The toast
                // is the only thing the user sees.
                call.cancel()
                Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

    }


    /**
     * Loads the month options with the same request and parsing steps as getresult5data, but reads
     * the pass_month_spiner array into month5arrayList.
     */
    private fun getmonth5data() {

        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", "")).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // The same double check applies here: HTTP 200 and a JSON statusCode that reads
                // "200".
                if (response.code() == 200) {
                    try {
                        val str = response.body()!!.string()
                        val root = JSONObject(str)

                        if (root.has("statusCode")) {
                            if (root.getString("statusCode").equals("200")) {
                                val postArray =
                                        root.getJSONArray("pass_month_spiner")
                                // Each array element supplies one month string. Entries are
                                // appended after any already in the list.
                                for (i in 0 until postArray.length()) {
                                    val article = postArray
                                            .getJSONObject(i)
                                    val dataBean =
                                            DataBeanEduMonthSpinner()
                                    dataBean.setPass_month_spiner(article.getString("pass_month_spiner"))
                                    month5arrayList!!.add(dataBean)

                                }

                                // A new adapter is built over the shared month5arrayList, so the
                                // month listener's index i matches the row the user picked.
                                val dataAdapter2 =
                                        DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                                applicationContext,
                                                month5arrayList!!
                                        )
                                spn_aaf_month5.adapter = dataAdapter2

                            }
                        }
                    } catch (e: IOException) {
                        // Parsing failures only print a stack trace, and the month spinner keeps
                        // whatever adapter it had.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // A non-200 HTTP code gives a generic toast and leaves the month list
                    // untouched.
                    Toast.makeText(
                            this@AdmissionEduSemFiveActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On transport failure the month spinner stays empty and the user gets only a toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

    }


    /**
     * Loads the year options the same way, reading the pass_year_spiner array into year5arrayList.
     */
    private fun getyear5data() {

        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        service.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", "")).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // Both the HTTP code and the JSON statusCode must be 200 before any entry is
                // added.
                if (response.code() == 200) {
                    try {
                        val str = response.body()!!.string()
                        val root = JSONObject(str)

                        if (root.has("statusCode")) {
                            if (root.getString("statusCode").equals("200")) {
                                val postArray =
                                        root.getJSONArray("pass_year_spiner")
                                // Each element becomes one year bean, appended in array order. For
                                // example, an array of three objects adds three rows after any
                                // existing ones.
                                for (i in 0 until postArray.length()) {
                                    val article = postArray
                                            .getJSONObject(i)
                                    val dataBean =
                                            DataBeanEduYearSpinner()
                                    dataBean.setPass_year_spiner(article.getString("pass_year_spiner"))
                                    year5arrayList!!.add(dataBean)

                                }

                                // The adapter wraps year5arrayList directly, which the year
                                // selection listener relies on for position lookups.
                                val dataAdapter2 =
                                        DataArrayAdapterAdmissionEduYearCategorySpinner(
                                                applicationContext,
                                                year5arrayList!!
                                        )
                                spn_aaf_year5.adapter = dataAdapter2

                            }
                        }
                    } catch (e: IOException) {
                        // Errors while reading or parsing are logged only. No adapter is set, and
                        // year5_id keeps its FastSave value.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // An HTTP code other than 200 shows a short generic toast.
                    Toast.makeText(
                            this@AdmissionEduSemFiveActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // The request failed before any response arrived, so the year list stays as it was and
            // only a toast is shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

    }


}
