/*
 * Shows the seventh-semester step of an admission education form. The form has three spinners for
 * pass year, pass month and result, plus three text fields for seat number, total marks and
 * obtained marks. On create it binds the views, seeds the three selection ids from FastSave and
 * starts four independent Retrofit calls: three fill the spinner lists from raw JSON, and one
 * pre-fills the text fields with the user's stored semester seven details. Spinner listeners keep
 * the selection ids in step with the lists, and the next button checks the text fields before
 * posting all six values with the user id. A successful save opens the semester eight screen and
 * finishes this one.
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
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class AdmissionEduSemSevenActivity : AppCompatActivity() {
    /**
     * All views are bound in onCreate right after setContentView; touching any of these lateinit
     * fields before that throws UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem7: Button
    lateinit var spn_aaf_year7: Spinner
    lateinit var spn_aaf_month7: Spinner
    lateinit var spn_aaf_result7: Spinner
    lateinit var et_aaf_seat_no7: EditText
    lateinit var et_aaf_total_marks7: EditText
    lateinit var et_aaf_obtained_marks7: EditText


    /**
     * Backing lists for the three spinner adapters. Each selection listener indexes its list by
     * the spinner position, so a list must hold exactly the items its adapter shows, in the same
     * order. They are created empty in onCreate and filled by the network callbacks.
     */
    var year7arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month7arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result7arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * The values sent as pass month, pass year and result when saving. They start from FastSave
     * and are overwritten by the spinner listeners; the save call asserts all three with !!, so
     * each must be non-null by then.
     */
    var month7_id:String? = null
    var year7_id:String? = null
    var result7_id:String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_seven)

        btn_admission_education_next_sem7=findViewById(R.id.btn_admission_education_next_sem7)
        spn_aaf_year7=findViewById(R.id.spn_aaf_year7)
        spn_aaf_month7=findViewById(R.id.spn_aaf_month7)
        spn_aaf_result7=findViewById(R.id.spn_aaf_result7)

        et_aaf_seat_no7=findViewById(R.id.et_aaf_seat_no7)
        et_aaf_total_marks7=findViewById(R.id.et_aaf_total_marks7)
        et_aaf_obtained_marks7=findViewById(R.id.et_aaf_obtained_marks7)

        // Seed each id with the stored selection so the form has a value before the user touches a
        // spinner. The matching list starts empty and is filled only when its network response
        // arrives.
        year7_id = FastSave.getInstance().getString("pass_year_spiner","")
        year7arrayList = ArrayList()

        month7_id = FastSave.getInstance().getString("pass_month_spiner","")
        month7arrayList = ArrayList()

        result7_id = FastSave.getInstance().getString("result_spiner","")
        result7arrayList = ArrayList()

        // Once an adapter is set, the spinner reports its current selection (position 0 for a
        // fresh adapter) to this listener, so the seeded FastSave value is replaced by the first
        // loaded item unless the user picks another.
        spn_aaf_year7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is valid for year7arrayList because the adapter was built from that
                // same list. For example, picking the third entry copies
                // year7arrayList[2].pass_year_spiner into year7_id.
                year7_id = year7arrayList!![position].pass_year_spiner
            }

            // Keeps the last id when the spinner reports no selection.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        spn_aaf_month7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same rule as the year spinner: the position indexes month7arrayList, which backs
                // this spinner's adapter.
                month7_id = month7arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        spn_aaf_result7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes result7arrayList, which backs this spinner's adapter.
                result7_id = result7arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        btn_admission_education_next_sem7.setOnClickListener{
            val intent = Intent(applicationContext, AdmissionEduSemEightActivity::class.java)
            startActivity(intent)
        }


        // Each load checks connectivity on its own, so with no connection showDialog is called
        // once per block, up to four times in a row. When online, the four requests run at the
        // same time and may finish in any order.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
            getyear7data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
            getmonth7data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
            getresult7data()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
            // Fetches the saved semester seven details to pre-fill the text fields; its loading
            // dialog is the only one shown while the lists load.
            getusersemSevendetails()
        }else{
            GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
        }

        btn_admission_education_next_sem7!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Runs on each click. It checks connectivity first, then the three text fields in
            // order, so at most one snackbar is shown per click.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
                    // Seat number is checked first, then total marks, then obtained marks. The
                    // snackbar is anchored to the first empty field, e.g. with the seat number
                    // filled and total marks blank, only "Please Enter Total Marks" appears. The
                    // spinner ids are not examined here.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no7.text.toString())) {

                        val snackbar = Snackbar.make(et_aaf_seat_no7, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()

                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks7.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks7, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()

                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks7.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks7, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()

                    }else{

                        // Reached only when online and all three text fields are non-empty.
                        AdmisssionSaveEduSemSevenDetailsApi()

                    }
                }else{
                    GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
                }
            }
        })
    }




    /**
     * Posts the user id, the three text values and the three spinner ids, then acts on the JSON
     * statusCode in the reply. The loading dialog is shown before the request and dismissed in
     * each callback branch.
     */
    private fun AdmisssionSaveEduSemSevenDetailsApi() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        // Builds a service from the shared client; the !! throws if getClient returns null.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The user id comes from the login preferences, with an empty string sent when it was
        // never stored.
        val userId = getSharedPreferences(" logindata", 0).getString("userid", "")
        val semester7_seat_no = et_aaf_seat_no7!!.text.toString()
        val semester7_total_marks = et_aaf_total_marks7!!.text.toString()
        val semester7_obtained_marks = et_aaf_obtained_marks7!!.text.toString()
        val semester7_pass_year = year7_id
        val semester7_pass_month = month7_id
        val semester7_result = result7_id

        // The !! on the three ids throws NullPointerException here, before any request is queued,
        // if one of them is still null.
        networkService.getSaveAdmissionEduSemSevenApi(userId,semester7_seat_no,semester7_total_marks,semester7_obtained_marks,
                semester7_pass_year!!, semester7_pass_month!!,semester7_result!!).enqueue(object : Callback<ModelResponseLogin?> {
            override fun onResponse(call: Call<ModelResponseLogin?>, response: Response<ModelResponseLogin?>) {
                // getStatusCode is the status inside the JSON body, not the HTTP code. A null
                // body, such as on an HTTP error, makes the safe call yield null, so the
                // comparison fails and control goes to the final else.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemSevenActivity,response.body()!!.getMessage(),Toast.LENGTH_LONG).show()
                        // finish() removes this screen from the back stack, so pressing back on
                        // semester eight does not return to this form.
                        val intent = Intent(this@AdmissionEduSemSevenActivity, AdmissionEduSemEightActivity::class.java)
                        startActivity(intent)
                        finish()

                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no7, response.body()!!.message,
                                Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // response.message() is the HTTP reason phrase. An HTTP 200 whose body carries
                    // a statusCode other than 200 also lands here and shows that phrase, e.g.
                    // "OK".
                    val snackbar = Snackbar.make(et_aaf_seat_no7, response.message(),
                            Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Called for transport failures such as no connection or a timeout, and when the reply
            // cannot be converted; the dialog is dismissed and a generic message is shown.
            override fun onFailure(call: Call<ModelResponseLogin?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no7, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                snackbar.show()
            }
        })

    }

    /**
     * Loads the pass-year options from the raw response body and attaches the year adapter only
     * when the JSON statusCode is 200.
     */
    private fun getyear7data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val userId = getSharedPreferences(" logindata", 0).getString("userid", "")

        networkService.getAdmissiongenderdetails(userId).enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {


                    try {
                        // string() reads the whole body at once, and a body can be consumed only
                        // once. An IOException while reading is caught below and only logged.
                        var jsonResponse = response.body()!!.string()

                        val jObj = JSONObject(jsonResponse)
                        // If statusCode is missing or is anything other than 200, the list and
                        // spinner are left untouched and no message is shown. getString turns a
                        // numeric 200 into "200", so both a number and a string match.
                        if (jObj.has("statusCode")) {
                            if (jObj.getString("statusCode") == "200") {
                                // Each array element must be an object with a pass_year_spiner
                                // field. A missing array or field raises JSONException, which is
                                // only logged; items added before the error stay in the list, but
                                // no adapter is set.
                                val jsonObject = jObj.getJSONArray("pass_year_spiner")
                                for (i in 0 until jsonObject.length()) {
                                    val jsonObject1 = jsonObject.getJSONObject(i)
                                    val dataBean = DataBeanEduYearSpinner()
                                    dataBean.pass_year_spiner = jsonObject1.getString("pass_year_spiner")
                                    // Appends without clearing, so the list keeps any earlier
                                    // items; this screen loads it once per onCreate.
                                    year7arrayList!!.add(dataBean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year7arrayList!!)
                                spn_aaf_year7!!.adapter = adapter
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any HTTP code other than 200 gets a short toast, and the spinner stays
                    // empty.
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Retrofit reports failures such as network errors here; the call is cancelled and
                // a toast is shown.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Same flow as getyear7data, but reads the pass_month_spiner array into month7arrayList and
     * attaches the month adapter.
     */
    private fun getmonth7data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val userId = getSharedPreferences(" logindata", 0).getString("userid", "")

        networkService.getAdmissiongenderdetails(userId).enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {


                    try {
                        var jsonResponse = response.body()!!.string()

                        val jObj = JSONObject(jsonResponse)
                        if (jObj.has("statusCode")) {
                            if (jObj.getString("statusCode") == "200") {
                                val jsonObject = jObj.getJSONArray("pass_month_spiner")
                                for (i in 0 until jsonObject.length()) {
                                    val jsonObject1 = jsonObject.getJSONObject(i)
                                    val dataBean = DataBeanEduMonthSpinner()
                                    dataBean.pass_month_spiner = jsonObject1.getString("pass_month_spiner")
                                    month7arrayList!!.add(dataBean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext!!, month7arrayList!!)
                                spn_aaf_month7!!.adapter = adapter

                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Same flow as getyear7data, but reads the result_spiner array into result7arrayList and
     * attaches the result adapter.
     */
    private fun getresult7data() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val userId = getSharedPreferences(" logindata", 0).getString("userid", "")

        networkService.getAdmissiongenderdetails(userId).enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {

                    try {
                        var jsonResponse = response.body()!!.string()

                        val jObj = JSONObject(jsonResponse)
                        if (jObj.has("statusCode")) {
                            if (jObj.getString("statusCode") == "200") {
                                val jsonObject = jObj.getJSONArray("result_spiner")
                                for (i in 0 until jsonObject.length()) {
                                    val jsonObject1 = jsonObject.getJSONObject(i)
                                    val dataBean = DataBeanEduResultSpinner()
                                    dataBean.result_spiner = jsonObject1.getString("result_spiner")
                                    result7arrayList!!.add(dataBean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext!!, result7arrayList!!)
                                spn_aaf_result7!!.adapter = adapter

                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Pre-fills the three text fields with the stored semester seven values for this user, using a
     * loading dialog that each callback branch dismisses.
     */
    private fun getusersemSevendetails() {
        val dialog = CustomLoadingDialog(this@AdmissionEduSemSevenActivity)
        dialog.show()

        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val userId = getSharedPreferences(" logindata", 0).getString("userid", "")
        val responseCall = networkService.getAdmissionuserdetails(userId)
        // Nothing is requested when the service returns no call object.
        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
                    if (response.body()?.getStatusCode() == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()

                            // Only the three text fields are filled. The spinner selections still
                            // come from FastSave and the loaded lists, so the server's details do
                            // not move the spinners.
                            et_aaf_seat_no7!!.setText(response.body()!!.sem7_seat_no)
                            et_aaf_total_marks7!!.setText(response.body()!!.sem7_total_marks)
                            et_aaf_obtained_marks7!!.setText(response.body()!!.sem7_obtained_marks)


                        }else{
                            dialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no7,response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        dialog.dismiss()
                        // Uses the body's message when a body exists, otherwise the HTTP reason
                        // phrase; toString() turns the result into the text the snackbar needs.
                        val snackbar = Snackbar.make(et_aaf_seat_no7,(response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Transport or conversion failure: the dialog is dismissed and a generic snackbar
                // is shown, leaving the fields as they were.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no7, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }


    /**
     * Takes a View so it fits the public one-View-argument signature that a layout's
     * android:onClick attribute calls; it just performs the normal back action.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
