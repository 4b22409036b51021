/*
 * Collects a student's tenth-semester exam details and saves them to the server before moving on:
 * seat number, total marks and obtained marks typed in, plus passing year, month and result picked
 * from spinners. onCreate binds the views, seeds the three selected ids from FastSave and wires
 * the spinner listeners and the Next button. It then starts four independent Retrofit calls, each
 * only when a connection is present. Three of those calls fill the spinner lists and adapters, and
 * the fourth prefills the three text fields from the stored user details. The spinner listeners
 * write into year10_id, month10_id and result10_id, which the save call sends; a successful save
 * opens AdmissionFormOthersDetailsActivity and closes this screen.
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

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the bound views, the three spinner data lists and the id currently chosen in each spinner.
 * The lists are filled only by the loaders and read only by the selection listeners, so an entry's
 * position in a list is the same position the spinner reports.
 */
class AdmissionEduSemTenActivity : AppCompatActivity() {

    lateinit var btn_admission_education_next_sem10: Button
    lateinit var spn_aaf_year10: Spinner
    lateinit var spn_aaf_month10: Spinner
    lateinit var spn_aaf_result10: Spinner
    lateinit var et_aaf_seat_no10: EditText
    lateinit var et_aaf_total_marks10: EditText
    /**
     * Starts as the value stored under "pass_year_spiner" in FastSave, or "" if none, and is
     * replaced each time the year spinner reports a selection; the save call sends it as the year.
     * The month and result ids follow the same pattern.
     */
    var year10_id: String? = null
    /**
     * Created empty in onCreate and appended to by getyear10data. The spinner adapter is built
     * over this same list, so a selected position indexes straight into it.
     */
    var year10arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month10_id: String? = null
    var month10arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result10_id: String? = null
    var result10arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    lateinit var et_aaf_obtained_marks10: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_ten)

        btn_admission_education_next_sem10=findViewById(R.id.btn_admission_education_next_sem10)
        spn_aaf_year10=findViewById(R.id.spn_aaf_year10)
        spn_aaf_month10=findViewById(R.id.spn_aaf_month10)
        spn_aaf_result10=findViewById(R.id.spn_aaf_result10)
        et_aaf_seat_no10=findViewById(R.id.et_aaf_seat_no10)
        et_aaf_total_marks10=findViewById(R.id.et_aaf_total_marks10)
        et_aaf_obtained_marks10=findViewById(R.id.et_aaf_obtained_marks10)


        // Reading the stored ids first means the save still has something to send if a spinner
        // never reports a selection, for example when a loader fails and its spinner stays empty.
        year10_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year10arrayList = ArrayList<DataBeanEduYearSpinner>()

        month10_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month10arrayList = ArrayList<DataBeanEduMonthSpinner>()

        result10_id = FastSave.getInstance().getString("result_spiner", "")
        result10arrayList = ArrayList<DataBeanEduResultSpinner>()


    // The listener is attached before any adapter exists. Selections can only arrive once a loader
    // sets the adapter, and by then the matching list already holds every entry the adapter shows.
    spn_aaf_year10!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

                // Position i comes from the adapter built over year10arrayList, so it maps one to
                // one. With entries "2021" and "2022" loaded, choosing the second item (i = 1)
                // sets year10_id to "2022".
                year10_id = year10arrayList!![i].pass_year_spiner;


            }

            // With nothing selected, year10_id keeps its last value: either the FastSave default
            // or the previous pick.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        spn_aaf_month10!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

                month10_id = month10arrayList!![i].pass_month_spiner;


            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        spn_aaf_result10!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

                result10_id = result10arrayList!![i].result_spiner;


            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Next checks the fields and saves them as semesters 1 to 9 do; the save opens the other-details screen.
        btn_admission_education_next_sem10.setOnClickListener {
            // Conditions are tested top to bottom and only the first failing one is reported.
            // Offline shows the connection dialog; otherwise an empty seat number is flagged
            // before total marks, and total marks before obtained marks. The spinner ids are not
            // checked here.
            when {
                !GeneralCode.isConnectingToInternet(this) -> GeneralCode.showDialog(this)
                GeneralCode.isEmptyString(et_aaf_seat_no10.text.toString()) -> showSnackbar("Please Enter Seat No")
                GeneralCode.isEmptyString(et_aaf_total_marks10.text.toString()) -> showSnackbar("Please Enter Total Marks")
                GeneralCode.isEmptyString(et_aaf_obtained_marks10.text.toString()) -> showSnackbar("Please Enter Obtained Marks")
                else -> AdmisssionSaveEduSemTenDetailsApi()
            }
        }

        // The four loads are started back to back and may complete in any order. Each is gated on
        // its own connectivity check, so when offline the connection dialog is requested once per
        // load.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)) {
            getyear10data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)) {
            getmonth10data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }
        if(GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            getresult10data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTenActivity)){
            getusersemTendetails()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemTenActivity)
        }
    }

    /**
     * Fetches the year options with a call keyed by the userid stored in the " logindata"
     * preferences. It reads the "pass_year_spiner" array out of the response and turns each object
     * into a DataBeanEduYearSpinner. Only after the list is complete does it set the spinner
     * adapter over it.
     */
    private fun getyear10data() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        // The same getAdmissiongenderdetails endpoint serves all three spinner loaders; each
        // loader picks a different array out of the returned JSON.
        val call: Call<ResponseBody>? =
            networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Only HTTP 200 is parsed. Any other code shows a toast and leaves the spinner
                // without an adapter.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body at once and may throw IOException, which
                        // the catch below handles.
                        val jsonResponse = response.body()!!.string()

                        val jsonObject = JSONObject(jsonResponse)
                        if (jsonObject.has("statusCode")) {
                            val SuccessString = jsonObject.getString("statusCode")
                            // getString turns a numeric statusCode into its text, so both 200 and
                            // "200" match. A missing key or any other value ends the callback with
                            // no message and no adapter.
                            if (SuccessString == "200") {

                                // getJSONArray throws JSONException if the key is absent or not an
                                // array. The exception lands in the catch below and is only
                                // printed.
                                val dataArray: JSONArray = jsonObject.getJSONArray("pass_year_spiner")

                                // looping through All the data
                                for (i in 0 until dataArray.length()) {
                                    val dataobj: JSONObject = dataArray.getJSONObject(i)
                                    val beanEduSSStream = DataBeanEduYearSpinner()
                                    beanEduSSStream.pass_year_spiner = dataobj.getString("pass_year_spiner")
                                    year10arrayList!!.add(beanEduSSStream)
                                }
                                // The list passed is the field itself, so later reads in the
                                // selection listener see exactly the entries the adapter shows.
                                val adapter: DataArrayAdapterAdmissionEduYearCategorySpinner =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext, year10arrayList!!)
                                spn_aaf_year10!!.adapter = adapter

                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Covers calls that got no HTTP response at all. The spinner keeps no adapter and the
            // user sees only the generic toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Same flow as getyear10data for the month options: it reads the "pass_month_spiner" array
     * into month10arrayList as DataBeanEduMonthSpinner items.
     */
    private fun getmonth10data() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val call: Call<ResponseBody>? =
            networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                if (response.code() == 200) {
                    try {
                        val jsonResponse = response.body()!!.string()

                        val jsonObject = JSONObject(jsonResponse)
                        if (jsonObject.has("statusCode")) {
                            val SuccessString = jsonObject.getString("statusCode")
                            if (SuccessString == "200") {

                                val dataArray: JSONArray = jsonObject.getJSONArray("pass_month_spiner")

                                // looping through All the data
                                for (i in 0 until dataArray.length()) {
                                    val dataobj: JSONObject = dataArray.getJSONObject(i)
                                    val beanEduSSStream = DataBeanEduMonthSpinner()
                                    beanEduSSStream.pass_month_spiner = dataobj.getString("pass_month_spiner")
                                    month10arrayList!!.add(beanEduSSStream)
                                }
                                val adapter: DataArrayAdapterAdmissionEduMonthCategorySpinner =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext, month10arrayList!!)
                                spn_aaf_month10!!.adapter = adapter

                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Same flow as getyear10data for the result options: it reads the "result_spiner" array into
     * result10arrayList as DataBeanEduResultSpinner items.
     */
    private fun getresult10data() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val call: Call<ResponseBody>? =
            networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                if (response.code() == 200) {
                    try {
                        val jsonResponse = response.body()!!.string()

                        val jsonObject = JSONObject(jsonResponse)
                        if (jsonObject.has("statusCode")) {
                            val SuccessString = jsonObject.getString("statusCode")
                            if (SuccessString == "200") {

                                val dataArray: JSONArray = jsonObject.getJSONArray("result_spiner")

                                // looping through All the data
                                for (i in 0 until dataArray.length()) {
                                    val dataobj: JSONObject = dataArray.getJSONObject(i)
                                    val beanEduSSStream = DataBeanEduResultSpinner()
                                    beanEduSSStream.result_spiner = dataobj.getString("result_spiner")
                                    result10arrayList!!.add(beanEduSSStream)
                                }
                                val adapter: DataArrayAdapterAdmissionEduResultCategorySpinner =
                                    DataArrayAdapterAdmissionEduResultCategorySpinner(
                                        applicationContext, result10arrayList!!)
                                spn_aaf_result10!!.adapter = adapter

                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
    /**
     * Prefills the three text fields from the stored admission user details for the logged-in
     * userid. A loading dialog stays up until a response or failure arrives. The spinners are not
     * touched by this call.
     */
    private fun getusersemTendetails() {
        var dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val call: Call<ModelResponseAdmissionUserDetails>? =
            networkService.getAdmissionuserdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: retrofit2.Response<ModelResponseAdmissionUserDetails?>
            ) {
                // The safe call makes a missing body compare as null rather than 200, so it goes
                // to the outer else branch. A body whose statusCode is 200 fills the fields.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // The sem10 values are set as returned. A user who already saved this step
                        // sees them and can edit them before pressing Next.
                        et_aaf_seat_no10.setText(response.body()!!.sem10_seat_no)
                        et_aaf_total_marks10.setText(response.body()!!.sem10_total_marks)
                        et_aaf_obtained_marks10.setText(response.body()!!.sem10_obtained_marks)
                    } else {
                        dialog.dismiss()
                        var snackbar = Snackbar
                            .make(
                                et_aaf_seat_no10,
                                response.body()!!.message.toString(),
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000)
                        )
                        val textView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                        )
                        snackbar.show()
                    }
                } else {
                    // A non-200 status shows the body's message, or the HTTP reason phrase when
                    // there is no body. It uses the same black background and white text as
                    // showSnackbar.
                    dialog.dismiss()
                    var snackbar = Snackbar
                        .make(
                            et_aaf_seat_no10,
                            (response.body()?.message ?: response.message()).toString(),
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000)
                    )
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                    )
                    snackbar.show()
                }
            }

            // Reached when no response was received. The dialog is dismissed, a generic message is
            // shown, and the fields stay as the user left them.
            override fun onFailure(
                call: Call<ModelResponseAdmissionUserDetails?>,
                t: Throwable
            ) {
                dialog.dismiss()
                var snackbar = Snackbar
                    .make(
                        et_aaf_seat_no10,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000)
                )
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000)
                )
                snackbar.show()
            }
        })
    }

    /**
     * Sends the seat number, total marks, obtained marks and the three selected ids for the stored
     * userid. The dialog is dismissed before either outcome is shown, so it never stays over the
     * next screen or the error.
     */
    private fun AdmisssionSaveEduSemTenDetailsApi() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // The text is read at the moment Next is pressed and sent untrimmed. The ids are whatever
        // the listeners or FastSave last put in the fields.
        val call = NetworkClient.getClient()!!.create(NetworkService::class.java).getSaveAdmissionEduSemTenApi(
            getSharedPreferences(" logindata", 0).getString("userid", ""), et_aaf_seat_no10.text.toString(),
            et_aaf_total_marks10.text.toString(), et_aaf_obtained_marks10.text.toString(), year10_id!!, month10_id!!, result10_id!!)
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                dialog.dismiss()
                // Only a body statusCode of 200 counts as saved. An HTTP success with any other
                // statusCode goes to the snackbar branch.
                if (response.body()?.statusCode == 200) {
                    Toast.makeText(this@AdmissionEduSemTenActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    // finish() removes this activity, so Back from the other-details screen does
                    // not lead back to this instance.
                    startActivity(Intent(this@AdmissionEduSemTenActivity, AdmissionFormOthersDetailsActivity::class.java))
                    finish()
                } else {
                    // The server's message is preferred. When there is no parsed body, the HTTP
                    // reason phrase from response.message() is shown.
                    showSnackbar(response.body()?.message ?: response.message())
                }
            }

            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                dialog.dismiss()
                showSnackbar("Something went wrong...!!")
            }
        })
    }

    /**
     * Anchors on the seat number field, so it works from any callback once onCreate has bound the
     * views. The black background and white text match the inline snackbars above.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(et_aaf_seat_no10, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
        snackbar.show()
    }

    /**
     * Public, with a single View parameter, which is the signature a layout onClick attribute
     * needs. It hands off to the activity's normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
