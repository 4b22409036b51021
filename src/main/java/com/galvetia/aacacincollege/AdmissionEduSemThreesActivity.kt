/*
 * Loads, edits and submits a sem3 education record: seat number, total marks and obtained marks
 * typed into text fields, plus a year, month and result picked from three spinners. On create it
 * starts four asynchronous requests: three fill the option lists behind the spinners from
 * hand-parsed JSON, and one prefills the text fields from the user's saved admission details. The
 * spinner listeners copy the chosen item's value into year3_id, month3_id and result3_id, which
 * first hold values read from FastSave. The Next button checks the text fields and posts all six
 * values with the stored user id. A 200 status opens AdmissionEduSemFoursActivity and finishes
 * this screen.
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
import com.google.android.material.snackbar.BaseTransientBottomBar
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

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

/**
 * Views are bound in onCreate, so the lateinit fields must not be read before setContentView and
 * findViewById have run there. Every network callback runs on this activity and writes into its
 * fields.
 */
class AdmissionEduSemThreesActivity : AppCompatActivity() {

    lateinit var btn_admission_education_next_sem3: Button
    lateinit var spn_aaf_year3: Spinner
    lateinit var spn_aaf_month3: Spinner
    lateinit var spn_aaf_result3: Spinner
    lateinit var et_aaf_seat_no3: EditText
    lateinit var et_aaf_total_marks3: EditText
    lateinit var et_aaf_obtained_marks3: EditText

    /**
     * Each list is created empty in onCreate, filled once by its loader, and shared by that
     * spinner's adapter and its selection listener.
     */
    var month3arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var year3arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var result3arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * These ids hold the spinner values that the save request sends. They are seeded from FastSave
     * and replaced each time a spinner reports a selection.
     */
    var month3_id: String? = null
    var year3_id: String? = null
    var result3_id: String? = null

    /**
     * Views, lists and listeners are all set up before the loads start, because the callbacks add
     * into the lists and attach adapters to the spinners as soon as responses arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_threes)

        btn_admission_education_next_sem3 = findViewById(R.id.btn_admission_education_next_sem3)

        spn_aaf_year3 = findViewById(R.id.spn_aaf_year3)
        spn_aaf_month3 = findViewById(R.id.spn_aaf_month3)
        spn_aaf_result3 = findViewById(R.id.spn_aaf_result3)

        et_aaf_seat_no3 = findViewById(R.id.et_aaf_seat_no3)
        et_aaf_total_marks3 = findViewById(R.id.et_aaf_total_marks3)
        et_aaf_obtained_marks3 = findViewById(R.id.et_aaf_obtained_marks3)

        // The FastSave keys match the JSON field names. If no selection event arrives before
        // saving, these stored strings are what gets sent.
        year3_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year3arrayList = ArrayList()

        month3_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month3arrayList = ArrayList()

        result3_id = FastSave.getInstance().getString("result_spiner", "")
        result3arrayList = ArrayList()


        // Spinner setups follow one pattern: the selected position indexes the same list the
        // adapter was built from, and the item's string becomes the matching id.
        spn_aaf_year3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Positions line up because the adapter wraps year3arrayList itself. With two
                // entries, position 1 picks the second entry's pass_year_spiner string.
                year3_id = year3arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        // Same lookup as the year spinner, against month3arrayList.
        spn_aaf_month3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                month3_id = month3arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        // Same lookup as the year spinner, against result3arrayList.
        spn_aaf_result3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                result3_id = result3arrayList!![position].result_spiner
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        btn_admission_education_next_sem3.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemFoursActivity::class.java)
            startActivity(intent)
        }
        // Each load checks connectivity on its own, so with no connection showDialog is called
        // once for each of the four loads. Calls that do start run concurrently, and their
        // responses can come back in any order.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
            getyear3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
            getmonth3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
            getresult3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }

        // The details request fills only the text fields, so its order relative to the three list
        // loads does not matter.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
            getusersemthreedetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }
        // This listener is set last, so it is the one that runs when the button is tapped.
        btn_admission_education_next_sem3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // The checks run in a fixed order: seat, total, then obtained. The first field that
            // GeneralCode.isEmptyString reports empty gets a snackbar anchored to that field, and
            // checking stops. There is no numeric check, so any non-empty text passes.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no3.getText().toString())) {
                        val mSnackbar = Snackbar.make(et_aaf_seat_no3, "Please Enter Seat No", BaseTransientBottomBar.LENGTH_SHORT)
                        mSnackbar.setActionTextColor(
                                ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val mView = mSnackbar.view
                        mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        mSnackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks3.getText().toString())) {
                        val mSnackbar = Snackbar.make(et_aaf_total_marks3, "Please Enter Total Marks", BaseTransientBottomBar.LENGTH_SHORT)
                        mSnackbar.setActionTextColor(
                                ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val mView = mSnackbar.view
                        mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        mSnackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks3.getText().toString())) {
                        val mSnackbar = Snackbar.make(et_aaf_obtained_marks3, "Please Enter Obtained Marks", BaseTransientBottomBar.LENGTH_SHORT)
                        mSnackbar.setActionTextColor(
                                ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val mView = mSnackbar.view
                        mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        mSnackbar.show()
                    } else {
                        // Reached only when online and all three fields are non-empty. The spinner
                        // ids are not checked here.
                        AdmisssionSaveEduSemThreeDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
                }
            }
        })
    }

    /**
     * Shows a loading dialog that every response and failure branch dismisses. The save is sent
     * once per tap, so tapping again while a request is pending sends another request.
     */
    private fun AdmisssionSaveEduSemThreeDetailsApi() {
        val customProgressDialog = CustomLoadingDialog(this)
        customProgressDialog.show()
        // getClient is asserted non-null here; a null client throws before anything is sent.
        val retrofit = NetworkClient.getClient()!!
        val methodsService = retrofit.create(NetworkService::class.java)
        // The argument order is user id, seat, total, obtained, year, month, result. The user id
        // comes from the preferences file named " logindata", with "" as default. The !! on each
        // id throws before the request is built if that id is null.
        val call = methodsService.getSaveAdmissionEduSemThreeApi(
                getSharedPreferences(" logindata", 0).getString("userid", ""),
                et_aaf_seat_no3.getText().toString(),
                et_aaf_total_marks3.getText().toString(),
                et_aaf_obtained_marks3.getText().toString(),
                year3_id!!,
                month3_id!!,
                result3_id!!)
        // Retrofit's enqueue delivers these callbacks on the main thread, so views and dialogs are
        // touched directly.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // The safe call makes a null body compare unequal to 200. A response with no body,
                // or with any other statusCode, goes to the else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customProgressDialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemThreesActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemThreesActivity, AdmissionEduSemFoursActivity::class.java)
                        startActivity(intent)
                        // Finishing removes this screen, so going back from
                        // AdmissionEduSemFoursActivity does not return here.
                        finish()
                    } else {
                        customProgressDialog.dismiss()
                        val mSnackbar = Snackbar.make(et_aaf_seat_no3, response.body()!!.message, BaseTransientBottomBar.LENGTH_SHORT)
                        mSnackbar.setActionTextColor(
                                ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val mView = mSnackbar.view
                        mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        mSnackbar.show()
                    }
                } else {
                    customProgressDialog.dismiss()
                    // response.message() is the HTTP reason phrase, not the server's JSON message,
                    // so a body with a non-200 statusCode shows the transport text.
                    val mSnackbar = Snackbar.make(et_aaf_seat_no3, response.message(), BaseTransientBottomBar.LENGTH_SHORT)
                    mSnackbar.setActionTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                    val mView = mSnackbar.view
                    mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                    val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                    mSnackbar.show()
                }
            }

            // Covers network errors and responses that could not be converted to
            // ModelResponseLogin. The Throwable is not shown; the user sees fixed text.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                customProgressDialog.dismiss()
                val mSnackbar = Snackbar.make(et_aaf_seat_no3, "Something went wrong...!!", BaseTransientBottomBar.LENGTH_SHORT)
                mSnackbar.setActionTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                val mView = mSnackbar.view
                mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                mSnackbar.show()
            }
        })
    }

    /**
     * Fetches the user's stored admission record and copies its sem3 fields into the three text
     * fields. The spinners are not set here; their ids come from FastSave instead.
     */
    private fun getusersemthreedetails() {

        val customProgressDialog = CustomLoadingDialog(this)
        customProgressDialog.show()
        val retrofit = NetworkClient.getClient()!!

        val methodsService = retrofit.create(NetworkService::class.java)


        // Uses the same user id lookup as the save request.
        val call = methodsService.getAdmissionuserdetails(
                getSharedPreferences(" logindata", 0).getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // On statusCode 200 the server's saved values replace anything already typed, so
                // text entered before the response arrives is overwritten.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customProgressDialog.dismiss()
                        et_aaf_seat_no3.setText(response.body()!!.sem3_seat_no)
                        et_aaf_total_marks3.setText(response.body()!!.sem3_total_marks)
                        et_aaf_obtained_marks3.setText(response.body()!!.sem3_obtained_marks)
                    } else {
                        customProgressDialog.dismiss()
                        val mSnackbar = Snackbar.make(et_aaf_seat_no3, response.body()!!.message.toString(), BaseTransientBottomBar.LENGTH_SHORT)
                        mSnackbar.setActionTextColor(
                                ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                        val mView = mSnackbar.view
                        mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                        val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                        mSnackbar.show()
                    }
                } else {
                    customProgressDialog.dismiss()
                    // Prefers the server's message from the body and falls back to the HTTP reason
                    // phrase when the body or its message is null.
                    val mSnackbar = Snackbar.make(et_aaf_seat_no3, (response.body()?.message ?: response.message()).toString(), BaseTransientBottomBar.LENGTH_SHORT)
                    mSnackbar.setActionTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                    val mView = mSnackbar.view
                    mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                    val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                    mSnackbar.show()
                }
            }

            // Dismisses the dialog so a failed load does not leave the screen blocked, then shows
            // fixed text.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customProgressDialog.dismiss()
                val mSnackbar = Snackbar.make(et_aaf_seat_no3, "Something went wrong...!!", BaseTransientBottomBar.LENGTH_SHORT)
                mSnackbar.setActionTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                val mView = mSnackbar.view
                mView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                val textView = mView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                mSnackbar.show()
            }
        })
    }

    /**
     * Fetches option data with the user id and reads the raw body so the JSON can be walked by
     * hand. The three list loaders call the same service method and differ only in the array key
     * they read and the bean type they build.
     */
    private fun getresult3data() {
        val retrofit = NetworkClient.getClient()!!
        val methodsService = retrofit.create(NetworkService::class.java)
        // Nothing is shown while this runs; the spinner stays empty until the adapter is attached
        // below.
        val call = methodsService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseCode = response.code()
                // The HTTP code is checked first; the statusCode inside the JSON is checked
                // separately below. Any non-200 HTTP code gives a toast and leaves the spinner
                // empty.
                if (responseCode == 200) {
                    try {
                        // string() consumes the body, so it is read once. A read error throws
                        // IOException, which is caught below.
                        val response_status = response.body()!!.string()
                        val jobject = JSONObject(response_status)
                        if (jobject.has("statusCode")) {
                            val statusCode = jobject.getString("statusCode")
                            // getString returns the string form of a number, so both 200 and "200"
                            // pass. Any other value, such as 500, skips the fill without telling
                            // the user.
                            if (statusCode == "200") {
                                // getJSONArray throws when the key is missing; the JSONException is
                                // caught below.
                                val result_array = jobject.getJSONArray("result_spiner")
                                val result_count = result_array.length()
                                // Each element must be an object holding a result_spiner string. A
                                // bad element throws JSONException, which ends the loop before the
                                // adapter is set, though entries added so far stay in the list.
                                for (i in 0 until result_count) {
                                    val result_object = result_array.getJSONObject(i)
                                    val cur = DataBeanEduResultSpinner()
                                    cur.result_spiner = result_object.getString("result_spiner")
                                    result3arrayList!!.add(cur)
                                }
                                // The adapter gets the same list the selection listener indexes; a
                                // copy would let positions drift. Setting it lets the spinner
                                // report a selection, which overwrites result3_id.
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result3arrayList!!)
                                spn_aaf_result3.setAdapter(adapter)
                            }
                        }
                    } catch (io: IOException) {
                        io.printStackTrace()
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP codes and transport failures show the same toast text.
                    Toast.makeText(this@AdmissionEduSemThreesActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling marks the call as cancelled; no retry is made.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getresult3data, filling month3arrayList and spn_aaf_month3 from the
     * pass_month_spiner array.
     */
    private fun getmonth3data() {
        val retrofit = NetworkClient.getClient()!!
        val methodsService = retrofit.create(NetworkService::class.java)
        val call = methodsService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    try {
                        val response_status = response.body()!!.string()
                        val jobject = JSONObject(response_status)
                        if (jobject.has("statusCode")) {
                            val statusCode = jobject.getString("statusCode")
                            if (statusCode == "200") {
                                // Each element is read for its own pass_month_spiner field, the
                                // same key as the array.
                                val month_array = jobject.getJSONArray("pass_month_spiner")
                                val month_count = month_array.length()
                                for (i in 0 until month_count) {
                                    val month_object = month_array.getJSONObject(i)
                                    val cur = DataBeanEduMonthSpinner()
                                    cur.pass_month_spiner = month_object.getString("pass_month_spiner")
                                    month3arrayList!!.add(cur)
                                }
                                // Built over month3arrayList so the month listener's positions
                                // match the displayed rows.
                                val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month3arrayList!!)
                                spn_aaf_month3.setAdapter(adapter)
                            }
                        }
                    } catch (io: IOException) {
                        io.printStackTrace()
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemThreesActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getresult3data, filling year3arrayList and spn_aaf_year3 from the
     * pass_year_spiner array.
     */
    private fun getyear3data() {
        val retrofit = NetworkClient.getClient()!!
        val methodsService = retrofit.create(NetworkService::class.java)
        val call = methodsService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseCode = response.code()
                if (responseCode == 200) {
                    try {
                        val response_status = response.body()!!.string()
                        val jobject = JSONObject(response_status)
                        if (jobject.has("statusCode")) {
                            val statusCode = jobject.getString("statusCode")
                            if (statusCode == "200") {
                                // A missing pass_year_spiner array throws JSONException, which is
                                // caught below and leaves the year spinner empty.
                                val year_array = jobject.getJSONArray("pass_year_spiner")
                                val year_count = year_array.length()
                                for (i in 0 until year_count) {
                                    val year_object = year_array.getJSONObject(i)
                                    val cur = DataBeanEduYearSpinner()
                                    cur.pass_year_spiner = year_object.getString("pass_year_spiner")
                                    year3arrayList!!.add(cur)
                                }
                                // Built over year3arrayList so the year listener's positions match
                                // the displayed rows.
                                val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year3arrayList!!)
                                spn_aaf_year3.setAdapter(adapter)
                            }
                        }
                    } catch (io: IOException) {
                        io.printStackTrace()
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemThreesActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This is public, returns nothing and takes a single View, the signature a layout's onClick
     * attribute needs. It delegates to the normal back handling, which by default finishes this
     * screen.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
