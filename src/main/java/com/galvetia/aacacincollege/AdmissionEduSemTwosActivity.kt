/*
 * Collects a seat number, total marks and obtained marks, plus a year, month and result picked
 * from three spinners, and sends them through NetworkService. onCreate binds the views, seeds the
 * three selection ids from FastSave, and then starts four separate Retrofit requests. Three of
 * them fill the year, month and result spinners from arrays in the getAdmissiongenderdetails
 * reply, and one prefills the text fields from getAdmissionuserdetails. Spinner listeners copy
 * each chosen entry into year2_id, month2_id and result2_id, which the save call reads. The next
 * button checks the three text fields before saving, and a successful save opens
 * AdmissionEduSemThreesActivity and finishes this one.
 */
package com.galvetia.aacacincollege

import android.content.Context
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
 * All form state lives in these fields, and the Retrofit callbacks below update them on the main
 * thread, where Retrofit delivers callbacks on Android.
 */
class AdmissionEduSemTwosActivity : AppCompatActivity(){
    /**
     * Text inputs for seat number, total marks and obtained marks. validation() and the save call
     * read them as plain strings, and getusersemtwodetails may overwrite them with values from the
     * server.
     */
    lateinit var et_aaf_seat_no2: EditText
    lateinit var et_aaf_total_marks2: EditText
    lateinit var et_aaf_obtained_marks2: EditText
    /**
     * Values sent by the save call for the three spinners. They start as the FastSave values read
     * in onCreate and are replaced whenever the matching spinner reports a selection. The save
     * call passes them with !!, so each must be non-null by the time the user saves.
     */
    var year2_id: String? = null
    var month2_id: String? = null
    var result2_id: String? = null
    /**
     * Backing lists for the three spinners. They are created empty in onCreate and appended to by
     * the matching get...2data callback. Spinner positions index straight into these lists, so
     * each list must be the same object handed to that spinner's adapter.
     */
    var result2arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var month2arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var year2arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Each spinner gets an adapter only after its load parses successfully. Until then it has no
     * items and reports no selection.
     */
    lateinit var spn_aaf_result2: Spinner
    lateinit var spn_aaf_month2: Spinner
    lateinit var spn_aaf_year2: Spinner
    lateinit var btn_admission_education_next_sem2: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_twos)
        // Views are bound before any listener or request is set up, because the listeners and
        // network callbacks below dereference these lateinit fields.
        btn_admission_education_next_sem2=findViewById(R.id.btn_admission_education_next_sem2)
        spn_aaf_year2=findViewById(R.id.spn_aaf_year2)
        spn_aaf_month2=findViewById(R.id.spn_aaf_month2)
        spn_aaf_result2=findViewById(R.id.spn_aaf_result2)
        et_aaf_seat_no2=findViewById(R.id.et_aaf_seat_no2)
        et_aaf_total_marks2=findViewById(R.id.et_aaf_total_marks2)
        et_aaf_obtained_marks2=findViewById(R.id.et_aaf_obtained_marks2)
        /*spinner maintain*/
        year2_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Lists must exist before the load callbacks run, since those callbacks append with !!.
        year2arrayList=ArrayList<DataBeanEduYearSpinner>()
        month2_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month2arrayList=ArrayList<DataBeanEduMonthSpinner>()
        result2_id = FastSave.getInstance().getString("result_spiner", "")
        result2arrayList=ArrayList<DataBeanEduResultSpinner>()
        // The listener is attached before the data loads, so selection reports that arrive once
        // getyear2data sets the adapter reach this code. The position indexes year2arrayList. For
        // example, picking the third entry sets year2_id to year2arrayList[2].pass_year_spiner.
        spn_aaf_year2.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                year2_id = year2arrayList!![position].pass_year_spiner
            }
            // With nothing selected, year2_id keeps its last value: either the FastSave value or
            // the previous choice.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Same mapping for the month spinner. A position p sets month2_id to
        // month2arrayList[p].pass_month_spiner.
        spn_aaf_month2.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                month2_id = month2arrayList!![position].pass_month_spiner
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {


            }
        }
        // Same mapping for the result spinner. A position p sets result2_id to
        // result2arrayList[p].result_spiner.
        spn_aaf_result2.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                result2_id = result2arrayList!![position].result_spiner
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        btn_admission_education_next_sem2.setOnClickListener(View.OnClickListener {
            startActivity(Intent(applicationContext,AdmissionEduSemThreesActivity::class.java))
        })

        // Each of the four loads checks connectivity on its own and calls GeneralCode.showDialog
        // when offline. The requests are fired back to back without waiting for each other, so
        // their replies may arrive in any order. Each reply touches only its own list, spinner or
        // text fields.
        val context: Context = this@AdmissionEduSemTwosActivity
        if (GeneralCode.isConnectingToInternet(context)) {
            getyear2data()
        } else {
            GeneralCode.showDialog(context)
        }
        if (GeneralCode.isConnectingToInternet(context)) {
            getmonth2data()
        } else {
            GeneralCode.showDialog(context)
        }

        if (GeneralCode.isConnectingToInternet(context)) {
            getresult2data()
        } else {
            GeneralCode.showDialog(context)
        }

        if (GeneralCode.isConnectingToInternet(context)) {
            // The prefill request only sets the three text fields. The spinner ids are left as
            // they are.
            getusersemtwodetails()
        } else {
            GeneralCode.showDialog(context)
        }
        // A click runs validation(), which is the only path to AdmisssionSaveEduSemTwoDetailsApi.
        btn_admission_education_next_sem2.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                validation()
            }

            // Checks connectivity first, then the fields in a fixed order: seat number, total
            // marks, obtained marks. The first field that GeneralCode.isEmptyString reports as
            // empty gets a snackbar anchored to it, and checking stops there. For example, with
            // the seat filled and the total empty, only "Please Enter Total Marks" is shown. The
            // spinner ids are not checked here.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no2.text.toString())) {
                        val snackbar: Snackbar =
                            Snackbar.make(et_aaf_seat_no2, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        // A black background pairs with the white colours used for the snackbar
                        // text elsewhere in this class.
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks2.text.toString())) {
                        val snackbar: Snackbar = Snackbar.make(
                            et_aaf_total_marks2,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks2.text.toString())) {
                        val snackbar: Snackbar = Snackbar.make(
                            et_aaf_obtained_marks2,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                        snackbar.show()
                    } else {
                        // Reached only when all three text fields are non-empty and the device is
                        // connected.
                        AdmisssionSaveEduSemTwoDetailsApi()
                    }
                } else {
                    // When offline, no field is checked and the dialog from GeneralCode is shown
                    // instead.
                    GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
                }
            }

        })

    }

    /**
     * Sends the typed fields and the three selected ids for the user stored under "userid" in the
     * " logindata" preferences, or an empty string when that key is absent. A CustomLoadingDialog
     * covers the request, and onFailure and the branches of onResponse shown here dismiss it.
     * year2_id, month2_id and result2_id are passed with !!, so a null id throws before anything
     * is enqueued.
     */
    private fun AdmisssionSaveEduSemTwoDetailsApi() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val networkService = NetworkClient.client!!.create(
            NetworkService::class.java
        )
        networkService.getSaveAdmissionEduSemTwoApi(getSharedPreferences(" logindata", 0).getString("userid", ""),et_aaf_seat_no2.text.toString(),et_aaf_total_marks2.text.toString(),et_aaf_obtained_marks2.text.toString(),year2_id!!,month2_id!!,result2_id!!).enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>?,
                response: Response<ModelResponseLogin>
            ) {
                // Success is judged by the statusCode field in the body, not by the HTTP code. The
                // safe call turns a missing body into null, which never equals 200. So an HTTP 200
                // reply with no body, or with a different statusCode, goes to the outer else
                // branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Shows the server's message from the body as a long toast before
                        // navigating on.
                        Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()

                        // Opens the next form and finishes this activity, so it is removed from
                        // the back stack.
                        val intent = Intent(
                            this@AdmissionEduSemTwosActivity,
                            AdmissionEduSemThreesActivity::class.java
                        )
                        startActivity(intent)
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            et_aaf_seat_no2,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.black
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // The text here is response.message(), Retrofit's HTTP reason phrase, not the
                    // body's message field.
                    dialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        et_aaf_seat_no2,
                        response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.black
                        )
                    )
                    // Material's snackbar_text view is recoloured white so the message contrasts
                    // with the black background.
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Covers network errors and errors converting the response. The throwable is not
            // shown, only a fixed message, and the loading dialog is dismissed so the screen
            // responds again.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dialog.dismiss()

                val snackbar: Snackbar = Snackbar.make(
                    et_aaf_seat_no2,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                val snackbarView: View = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.black))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.white))
                snackbar.show()
            }

        })
    }

    /**
     * Loads the user's stored details and copies the body's sem2_seat_no, sem2_total_marks and
     * sem2_obtained_marks into the three text fields. It runs once from onCreate. The user can
     * still edit the prefilled values before saving.
     */
    private fun getusersemtwodetails() {
        // This loading dialog is shown before the request is built and is dismissed only inside
        // the callbacks.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val networkService = NetworkClient.client!!.create(
            NetworkService::class.java
        )
        val admissionuserdetails = networkService.getAdmissionuserdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        // The request is enqueued only when the service returns a call object.
        if (admissionuserdetails != null) {
            admissionuserdetails.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    response: Response<ModelResponseAdmissionUserDetails>
                ) {

                    // As in the save call, the body's statusCode decides success, and a missing
                    // body counts as a failure.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // Any text the user typed before this reply arrives is replaced by the
                            // server values.
                            et_aaf_seat_no2.setText(response.body()!!.sem2_seat_no)
                            et_aaf_total_marks2.setText(response.body()!!.sem2_total_marks)
                            et_aaf_obtained_marks2.setText(response.body()!!.sem2_obtained_marks)
                        } else {
                            dialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                et_aaf_seat_no2,
                                response.body()!!.message.toString(),
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemTwosActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemTwosActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemTwosActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            et_aaf_seat_no2,
                            (response.body()?.message ?: response.message()).toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Only a fixed message is shown here; the throwable is dropped.
                override fun onFailure(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    t: Throwable
                ) {
                    dialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        et_aaf_seat_no2,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTwosActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }
    /**
     * Requests getAdmissiongenderdetails for the stored user and reads only the "result_spiner"
     * array from the reply. Each element's "result_spiner" string becomes one
     * DataBeanEduResultSpinner, appended in server order. The filled list then backs a new adapter
     * on spn_aaf_result2. Unlike the save and prefill calls, no loading dialog is shown.
     */
    private fun getresult2data() {

        val networkService = NetworkClient
            .client!!.create(NetworkService::class.java)

        networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only HTTP 200 is parsed. Any other code shows a toast and leaves the spinner
                    // without an adapter.
                    if (response.code() == 200) {
                        try {
                            // string() reads the body stream once, and its IOException is caught
                            // below.
                            val jsonResponse =
                                response.body()!!.string()
                            val jsonObject =
                                JSONObject(jsonResponse)

                            // statusCode is read with getString, so both a JSON string "200" and a
                            // JSON number 200 compare equal to "200". A missing key or any other
                            // value leaves the spinner empty with no message.
                            if (jsonObject.has("statusCode")) {

                                val status =
                                    jsonObject.getString("statusCode")

                                if (status == "200") {
                                    // getJSONArray throws JSONException when the key is missing or
                                    // is not an array. That exception is caught below.
                                    val jsonArray_result = jsonObject.getJSONArray("result_spiner")

                                    // Items are appended without clearing the list, which holds a
                                    // single load's data because this loader runs once per
                                    // onCreate. An empty array produces an empty adapter, and
                                    // result2_id then keeps its FastSave value.
                                    for (i in 0 until jsonArray_result.length()) {

                                        // Get Object from JsonArray
                                        val object1 = jsonArray_result.getJSONObject(i)
                                        val dataBeanEduResultSpinner = DataBeanEduResultSpinner()
                                        /*Setter getting method(s)*/
                                        dataBeanEduResultSpinner.result_spiner = object1.getString("result_spiner")

                                        /*Add data to List*/
                                        result2arrayList!!.add(dataBeanEduResultSpinner)

                                    }
                                    // The adapter gets the same list that the result selection
                                    // listener indexes, so spinner positions and list indices stay
                                    // aligned.
                                    val dataArrayAdapterAdmissionEduResultCategorySpinner =
                                        DataArrayAdapterAdmissionEduResultCategorySpinner(
                                            applicationContext,
                                            result2arrayList!!
                                        )
                                    spn_aaf_result2.adapter =
                                        dataArrayAdapterAdmissionEduResultCategorySpinner

                                }

                            }
                        } catch (e: IOException) {
                            // Errors are only logged. If parsing fails partway through the loop,
                            // the list keeps the entries added so far but the spinner gets no
                            // adapter.
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                }

                // Cancels the failed call and shows a toast. The result list stays as it was, so
                // the spinner has no items.
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

                }

            })

    }
    /**
     * Same flow as getresult2data, using the same getAdmissiongenderdetails request, but it fills
     * month2arrayList and spn_aaf_month2 from the "pass_month_spiner" array.
     */
    private fun getmonth2data() {

        val networkService = NetworkClient
            .client!!.create(NetworkService::class.java)

        networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only HTTP 200 is parsed. Other codes show a toast and leave the month
                    // spinner without an adapter.
                    if (response.code() == 200) {
                        try {
                            val jsonResponse =
                                response.body()!!.string()
                            val jsonObject =
                                JSONObject(jsonResponse)

                            if (jsonObject.has("statusCode")) {

                                val status =
                                    jsonObject.getString("statusCode")

                                // The status text must be exactly "200"; any other value skips
                                // filling the month list and shows nothing.
                                if (status == "200") {
                                    // A missing or non-array "pass_month_spiner" key throws
                                    // JSONException, which is caught below.
                                    val jsonArray_month = jsonObject.getJSONArray("pass_month_spiner")

                                    // Each element's "pass_month_spiner" string becomes one list
                                    // entry, in server order. For example, three elements produce
                                    // three spinner rows at positions 0 to 2.
                                    for (i in 0 until jsonArray_month.length()) {

                                        // Get Object from JsonArray
                                        val object1 = jsonArray_month.getJSONObject(i)
                                        val dataBeanEduMonthSpinner = DataBeanEduMonthSpinner()
                                        /*Setter getting method(s)*/
                                        dataBeanEduMonthSpinner.pass_month_spiner = object1.getString("pass_month_spiner")

                                        /*Add data to List*/
                                        month2arrayList!!.add(dataBeanEduMonthSpinner)

                                    }
                                    // The adapter shares month2arrayList with the month selection
                                    // listener, so a position picked in the spinner maps to the
                                    // same list entry.
                                    val dataArrayAdapterAdmissionEduMonthCategorySpinner =
                                        DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                            applicationContext,
                                            month2arrayList!!
                                        )
                                    spn_aaf_month2.adapter =
                                        dataArrayAdapterAdmissionEduMonthCategorySpinner

                                }

                            }
                        } catch (e: IOException) {
                            // Logged only. The month spinner stays without an adapter, and
                            // month2_id keeps its FastSave value.
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                }

                // On transport failure the call is cancelled and a toast is shown. The month list
                // stays unfilled.
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

                }

            })

    }
    /**
     * Same flow again for the year: it reads the "pass_year_spiner" array from the same
     * getAdmissiongenderdetails reply into year2arrayList and spn_aaf_year2.
     */
    private fun getyear2data() {

        val networkService = NetworkClient
            .client!!.create(NetworkService::class.java)

        networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Non-200 HTTP codes skip parsing and show a toast, and the year spinner gets
                    // no adapter.
                    if (response.code() == 200) {
                        try {
                            val jsonResponse =
                                response.body()!!.string()
                            val jsonObject =
                                JSONObject(jsonResponse)

                            if (jsonObject.has("statusCode")) {

                                val status =
                                    jsonObject.getString("statusCode")

                                // Filling runs only when the body's statusCode reads as "200".
                                // Otherwise the year spinner keeps no items and no message is
                                // shown.
                                if (status == "200") {
                                    // A missing or non-array "pass_year_spiner" key throws
                                    // JSONException, which is caught below.
                                    val jsonArray_year = jsonObject.getJSONArray("pass_year_spiner")

                                    // Entries are appended in server order, so spinner position i
                                    // maps to year2arrayList[i].
                                    for (i in 0 until jsonArray_year.length()) {

                                        // Get Object from JsonArray
                                        val object1 = jsonArray_year.getJSONObject(i)
                                        val dataBeanEduYearSpinner = DataBeanEduYearSpinner()
                                        /*Setter getting method(s)*/
                                        dataBeanEduYearSpinner.pass_year_spiner = object1.getString("pass_year_spiner")

                                        /*Add data to List*/
                                        year2arrayList!!.add(dataBeanEduYearSpinner)

                                    }
                                    // The adapter shares year2arrayList with the year selection
                                    // listener, so selections resolve to the entry shown.
                                    val dataArrayAdapterAdmissionEduYearCategorySpinner =
                                        DataArrayAdapterAdmissionEduYearCategorySpinner(
                                            applicationContext,
                                            year2arrayList!!
                                        )
                                    spn_aaf_year2.adapter =
                                        dataArrayAdapterAdmissionEduYearCategorySpinner

                                }

                            }
                        } catch (e: IOException) {
                            // Logged only. year2_id keeps the value read from FastSave.
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                }

                // Cancels the call and shows a toast. The year list stays as it was.
                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

                }

            })

    }
    /**
     * Takes a View parameter, which matches the signature of a layout onClick handler. It only
     * defers to onBackPressed, leaving back handling to the activity's default behaviour or any
     * registered callbacks.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
