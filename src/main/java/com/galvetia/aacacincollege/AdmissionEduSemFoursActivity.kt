/*
 * Collects a student's fourth-semester exam details (seat number, total and obtained marks, and
 * pass year, pass month and result picked from spinners) and submits them before moving on to the
 * fifth-semester screen. onCreate binds the views, seeds the three selected ids from FastSave and
 * starts four Retrofit requests. Three requests fill the spinner lists from one endpoint's JSON,
 * and the fourth prefills the text fields with saved semester-four values. The spinner listeners
 * copy each chosen item's value into the matching id field, and the Next button's validation sends
 * those ids with the typed text. A successful save opens the fifth-semester screen and finishes
 * this one.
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
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the screen's state in fields: lateinit views bound in onCreate, and for each spinner a
 * nullable selected-value string plus the list behind its adapter. Retrofit callbacks fill the
 * lists on the main thread and the selection listeners read them, so each list and its spinner's
 * adapter must hold the same items in the same order.
 */
class AdmissionEduSemFoursActivity : AppCompatActivity() {

    lateinit var btn_admission_education_next_sem4 : Button

    lateinit var spn_aaf_year4 : Spinner
    /**
     * Selected pass-year value sent by the save call; it starts as the FastSave value under
     * "pass_year_spiner" and is replaced by whichever item the year spinner reports as selected.
     */
    var year4_id : String? = null
    /**
     * Backing list for the year spinner's adapter; a spinner position indexes straight into it, so
     * it must hold exactly the rows the adapter shows.
     */
    var year4arrayList: ArrayList<DataBeanEduYearSpinner>? = null

    lateinit var spn_aaf_month4 : Spinner
    /**
     * Same role as year4_id for the month spinner, seeded from the "pass_month_spiner" FastSave
     * key.
     */
    var month4_id : String? = null
    /**
     * Backing list for the month adapter, indexed by spinner position in the month listener.
     */
    var month4arrayList: ArrayList<DataBeanEduMonthSpinner>? = null

    lateinit var spn_aaf_result4 : Spinner
    /**
     * Same role for the result spinner, seeded from the "result_spiner" FastSave key.
     */
    var result4_id : String? = null
    /**
     * Backing list for the result adapter, indexed by spinner position in the result listener.
     */
    var result4arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * Validation checks these three fields only for emptiness and sends their text as typed;
     * getusersemFourdetails may overwrite them with saved values.
     */
    lateinit var et_aaf_seat_no4 : EditText
    lateinit var et_aaf_total_marks4 : EditText
    lateinit var et_aaf_obtained_marks4 : EditText

    /**
     * Views are bound right after setContentView, and the listeners and lists are set up before
     * the requests start, so they are ready when any callback arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_fours)
        
        btn_admission_education_next_sem4 = findViewById(R.id.btn_admission_education_next_sem4)

        spn_aaf_year4 = findViewById(R.id.spn_aaf_year4)
        et_aaf_seat_no4 = findViewById(R.id.et_aaf_seat_no4)
        et_aaf_total_marks4 = findViewById(R.id.et_aaf_total_marks4)
        et_aaf_obtained_marks4 = findViewById(R.id.et_aaf_obtained_marks4)
        spn_aaf_month4 = findViewById(R.id.spn_aaf_month4)
        spn_aaf_result4 = findViewById(R.id.spn_aaf_result4)

        // Seeds each id from local storage so the save call has a value to send even before any
        // spinner item is selected.
        year4_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Created before any request is enqueued, because the loaders append to these lists with
        // !! and would throw on a null list.
        year4arrayList = java.util.ArrayList()
        month4_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month4arrayList = java.util.ArrayList()
        result4_id = FastSave.getInstance().getString("result_spiner", "")
        result4arrayList = java.util.ArrayList()

        spn_aaf_year4!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The position comes from the adapter built on year4arrayList, so it points at the
                // same item. For example, picking the third row reads
                // year4arrayList[2].pass_year_spiner. After the adapter is set, the spinner's
                // first selection of row 0 also lands here and replaces the FastSave seed.
                year4_id = year4arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        spn_aaf_month4!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Mirrors the year listener for month4arrayList; row 0 is reported here when the
                // adapter first appears.
                month4_id = month4arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        spn_aaf_result4!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Mirrors the year listener for result4arrayList, so result4_id always tracks the
                // row currently shown.
                result4_id = result4arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        btn_admission_education_next_sem4.setOnClickListener {

            val intent = Intent(applicationContext, AdmissionEduSemFiveActivity::class.java)
            startActivity(intent)

        }

        // Each request has its own connectivity check. When the device is offline,
        // GeneralCode.showDialog is called instead of the request, so the spinner or fields that
        // request would fill stay empty.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getyear4data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getmonth4data()
        } else {

            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)

        }
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {

            getresult4data()

        } else {

            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)

        }
        // Loads the user's saved admission record so the three text fields show any semester-four
        // values already stored.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getusersemFourdetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }

        // Tapping Next runs validation, which calls the save API only after the connectivity check
        // and all three text fields pass.
        btn_admission_education_next_sem4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Checks run in field order and stop at the first empty field, so each tap shows one
            // Snackbar, anchored to that field. For example, if the seat number is filled and
            // total marks is blank, "Please Enter Total Marks" appears on that field and obtained
            // marks is not checked yet. Spinner ids are not examined here; they go to the save
            // call as they stand.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no4.text.toString())) {
                        val snackbar = Snackbar //display Snackbar
                            .make(
                                et_aaf_seat_no4, "Please Enter Seat No",
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks4.text.toString())) {
                        val snackbar = Snackbar //display Snackbar
                            .make(
                                et_aaf_total_marks4, "Please Enter Total Marks",
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks4.text.toString())) {
                        val snackbar = Snackbar //display Snackbar
                            .make(
                                et_aaf_obtained_marks4, "Please Enter Obtained Marks",
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else {
                        // Reached only when GeneralCode.isEmptyString judges all three fields
                        // non-empty.
                        AdmisssionSaveEduSemFourDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
                }
            }
        })
    }


    /**
     * Sends the semester-four details for the stored user id. When the body carries statusCode
     * 200, it shows the server message, opens the fifth-semester screen and finishes this one. The
     * loading dialog is dismissed in every branch of both callbacks.
     */
    private fun AdmisssionSaveEduSemFourDetailsApi() {

        val awsmloader = CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        awsmloader.show()

        val retrofit = NetworkClient.getClient()
        val retrofitInterface = retrofit!!.create(NetworkService::class.java)

        // The logged-in user id is sent by every request in this screen.
        val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")
        // Values are read when the request is built, so edits made after tapping Next do not
        // change this request.
        val seat_no = et_aaf_seat_no4.text.toString()
        val total_marks = et_aaf_total_marks4.text.toString()
        val obtained_marks = et_aaf_obtained_marks4.text.toString()
        val year = year4_id
        val month = month4_id
        val result = result4_id

        // The three spinner ids are force-unwrapped here, so each must be non-null by this point;
        // each comes from its FastSave seed or the latest spinner selection.
        val call = retrofitInterface.getSaveAdmissionEduSemFourApi(user_id, seat_no, total_marks, obtained_marks, year!!, month!!, result!!)
        call.enqueue(object : Callback<ModelResponseLogin?> {
            override fun onResponse(call: Call<ModelResponseLogin?>?, response: Response<ModelResponseLogin?>) {
                // A missing body (HTTP error) falls through to the response message below
                if (response.body()?.getStatusCode() == 200) {

                    if (response.body() != null) {
                        awsmloader.dismiss()
                        // Success shows the message carried in the ModelResponseLogin body.
                        Toast.makeText(this@AdmissionEduSemFoursActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()

                        // Calling finish() removes this screen once the next one starts, so Back
                        // from the fifth-semester screen does not return to a form that was
                        // already saved.
                        val intent = Intent(this@AdmissionEduSemFoursActivity, AdmissionEduSemFiveActivity::class.java)
                        this@AdmissionEduSemFoursActivity.startActivity(intent)
                        this@AdmissionEduSemFoursActivity.finish()

                    } else {
                        awsmloader.dismiss()
                        val snackbar = Snackbar //display Snackbar
                            .make(
                                et_aaf_seat_no4, response.body()!!.getMessage(),
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                            .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // A body whose statusCode is not 200 also ends up here, and its own message is
                    // passed over in favour of response.message().
                    awsmloader.dismiss()
                    val snackbar = Snackbar //display Snackbar
                        .make(
                            et_aaf_seat_no4, response.message(),
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Network or conversion failures show a fixed message; the Throwable is neither shown
            // nor logged.
            override fun onFailure(call: Call<ModelResponseLogin?>?, t: Throwable?) {
                awsmloader.dismiss()
                val snackbar = Snackbar //display Snackbar
                        .make(
                            et_aaf_seat_no4,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_SHORT
                        )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                sbView.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Fills the year spinner from the getAdmissiongenderdetails response by reading its
     * "pass_year_spiner" array. The body is parsed by hand with org.json rather than into a model,
     * and rows are appended to year4arrayList before a new adapter is set.
     */
    private fun getyear4data() {
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")

        // The month and result loaders call this same endpoint with the same user id, so one
        // screen load sends this request three times, and each callback reads a different array.
        service.getAdmissiongenderdetails(user_id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {
                    try {
                        // A ResponseBody can be consumed only once, so the whole text is read here
                        // and kept in jsonData for parsing.
                        val jsonData = response.body()!!.string()
                        val jObject = JSONObject(jsonData)

                        // Android's org.json getString coerces a numeric statusCode to text, so
                        // both 200 and "200" pass. Any other status leaves the spinner without an
                        // adapter and shows nothing.
                        if (jObject.has("statusCode") && jObject.getString("statusCode").equals("200")) {

                            // A missing key makes getJSONArray throw JSONException, which is
                            // caught below and leaves the spinner empty. For example, a reply of
                            // {"statusCode":200} with no array gives no rows.
                            val jsonArray = jObject.getJSONArray("pass_year_spiner")

                            val count = jsonArray.length()

                            for (i in 0 until count) {
                                val jsonobject = jsonArray.getJSONObject(i)
                                val spinner: DataBeanEduYearSpinner = DataBeanEduYearSpinner()
                                spinner.pass_year_spiner = jsonobject.getString("pass_year_spiner")
                                // Rows are appended to the list created in onCreate; nothing here
                                // clears it first.
                                year4arrayList!!.add(spinner)
                            }

                            val adapter =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year4arrayList!!)
                            // Setting an adapter over the same list lets the selection listener
                            // receive row 0.
                            spn_aaf_year4.adapter = adapter

                        }
                    } catch (e: IOException) {
                        // Read and parse errors only go to the stack trace; the user sees no
                        // message.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // Any HTTP code other than 200 shows a generic toast and leaves the spinner
                    // empty.
                    Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                            .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                // On failure the call is cancelled and the same generic toast as a non-200 reply
                // is shown.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }

    /**
     * Follows the same flow as getyear4data, reading the "pass_month_spiner" array from the same
     * endpoint into month4arrayList and the month spinner.
     */
    private fun getmonth4data() {
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")

        service.getAdmissiongenderdetails(user_id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {
                    try {
                        val jsonData = response.body()!!.string()
                        val jObject = JSONObject(jsonData)

                        if (jObject.has("statusCode") && jObject.getString("statusCode").equals("200")) {

                            // Each element is an object whose "pass_month_spiner" string becomes
                            // one row. If an element lacks that field, JSONException is caught
                            // below, the rows added so far stay in the list, and no adapter is
                            // set.
                            val jsonArray = jObject.getJSONArray("pass_month_spiner")

                            val count = jsonArray.length()

                            for (i in 0 until count) {
                                val jsonobject = jsonArray.getJSONObject(i)
                                val spinner: DataBeanEduMonthSpinner = DataBeanEduMonthSpinner()
                                spinner.pass_month_spiner = jsonobject.getString("pass_month_spiner")
                                month4arrayList!!.add(spinner)
                            }

                            val adapter =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month4arrayList!!)
                            spn_aaf_month4.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                            .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }


    /**
     * Follows the same flow again for the "result_spiner" array, filling result4arrayList and the
     * result spinner.
     */
    private fun getresult4data() {
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")

        service.getAdmissiongenderdetails(user_id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {
                    try {
                        val jsonData = response.body()!!.string()
                        val jObject = JSONObject(jsonData)

                        if (jObject.has("statusCode") && jObject.getString("statusCode").equals("200")) {

                            val jsonArray = jObject.getJSONArray("result_spiner")

                            val count = jsonArray.length()

                            for (i in 0 until count) {
                                val jsonobject = jsonArray.getJSONObject(i)
                                val spinner: DataBeanEduResultSpinner = DataBeanEduResultSpinner()
                                // Each element's "result_spiner" string becomes one row, in array
                                // order, matching the positions the result listener reads.
                                spinner.result_spiner = jsonobject.getString("result_spiner")
                                result4arrayList!!.add(spinner)
                            }

                            val adapter =
                                    DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result4arrayList!!)
                            spn_aaf_result4.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                            .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                call.cancel()
                Toast.makeText(this@AdmissionEduSemFoursActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }

    /**
     * Fetches the stored admission record for the user. When the body carries statusCode 200, it
     * copies the semester-four seat number, total marks and obtained marks into the text fields.
     * The spinners are not preselected from this record.
     */
    private fun getusersemFourdetails() {

        val awsmloader = CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        awsmloader.show()

        val retrofit = NetworkClient.getClient()
        val retrofitInterface = retrofit!!.create(NetworkService::class.java)

        val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")
        val call = retrofitInterface.getAdmissionuserdetails(user_id)

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
                    if (response.body()?.getStatusCode() == 200) {

                        if (response.body() != null) {
                            awsmloader.dismiss()

                            // setText replaces the field content, so a reply that arrives after
                            // the user has started typing overwrites what they entered.
                            et_aaf_seat_no4.setText(response.body()!!.getSem4_seat_no())
                            et_aaf_total_marks4.setText(response.body()!!.getSem4_total_marks())
                            et_aaf_obtained_marks4.setText(response.body()!!.getSem4_obtained_marks())

                        } else {
                            awsmloader.dismiss()
                            val snackbar = Snackbar //display Snackbar
                                .make(
                                    et_aaf_seat_no4, response.body()!!.getMessage().toString(),
                                    Snackbar.LENGTH_SHORT
                                )
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                                .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        awsmloader.dismiss()
                        // Prefers the body's own message when a body exists, otherwise the HTTP
                        // reason phrase. For example, a body with statusCode 404 and a message
                        // shows that message, while a reply with no body shows response.message().
                        val snackbar = Snackbar //display Snackbar
                            .make(
                                et_aaf_seat_no4, response.body()?.getMessage()?.toString() ?: response.message(),
                                Snackbar.LENGTH_SHORT
                            )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                            .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // A network failure shows a fixed message and leaves the text fields as they were.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    awsmloader.dismiss()
                    val snackbar = Snackbar //display Snackbar
                        .make(
                            et_aaf_seat_no4,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_SHORT
                        )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }
    /**
     * Public with a single View parameter, the form Android requires for a handler named in a
     * layout's onClick attribute; it hands off to the default back handling.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
