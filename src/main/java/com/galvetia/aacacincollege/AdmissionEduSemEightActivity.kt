/*
 * Collects one education record for an admission form (seat number, total marks and obtained marks
 * typed in, plus year, month and result picked from spinners), saves it, then moves on to
 * AdmissionEduSemNineActivity. onCreate binds the views and seeds the three selected ids from
 * FastSave. When online, it starts four independent asynchronous requests: three fill the spinner
 * option lists, and one prefills the text fields with values saved earlier. The lists and id
 * fields are the state shared by those callbacks and the spinner listeners, which map a selected
 * position back to its list entry. Tapping the next button validates the text fields and posts
 * everything through AdmisssionSaveEduSemEightDetailsApi, which opens the next screen only when
 * the response reports success.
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
 * The option lists and selected ids are mutable fields because the network callbacks and the
 * spinner listeners both write to them after onCreate has returned.
 */
class AdmissionEduSemEightActivity : AppCompatActivity() {

    /**
     * Options for the year spinner, filled by getyear8data. The listener indexes this list by
     * spinner position, so its order must match the order the adapter shows.
     */
    var year8arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent in the save request. It starts as the value FastSave holds under
     * pass_year_spiner and is replaced each time the spinner reports a selection.
     */
    var year8_id: String? = null

    /**
     * Same pairing as the year fields, for the month spinner, filled by getmonth8data.
     */
    var month8arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var month8_id: String? = null

    /**
     * Same pairing as the year fields, for the result spinner, filled by getresult8data.
     */
    var result8arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var result8_id: String? = null

    /**
     * Bound in onCreate before any listener or callback can run; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spn_aaf_year8: Spinner
    lateinit var spn_aaf_month8: Spinner
    lateinit var spn_aaf_result8: Spinner

    lateinit  var et_aaf_seat_no8: EditText
    lateinit  var et_aaf_total_marks8: EditText
    lateinit var et_aaf_obtained_marks8: EditText

    lateinit  var btn_admission_education_next_sem8: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they find no views for
        // these ids.
        setContentView(R.layout.activity_admission_edu_sem_eight)

        btn_admission_education_next_sem8 = findViewById(R.id.btn_admission_education_next_sem8)
        spn_aaf_year8 = findViewById(R.id.spn_aaf_year8)
        spn_aaf_month8 = findViewById(R.id.spn_aaf_month8)
        spn_aaf_result8 = findViewById(R.id.spn_aaf_result8)
        et_aaf_seat_no8 = findViewById(R.id.et_aaf_seat_no8)
        et_aaf_total_marks8 = findViewById(R.id.et_aaf_total_marks8)
        et_aaf_obtained_marks8 = findViewById(R.id.et_aaf_obtained_marks8)

        // FastSave returns the given default when nothing is stored under the key, so before any
        // spinner selection the id is either the stored value or that default.
        year8_id = FastSave.getInstance().getString("pass_year_spiner","")
        // Each list starts empty so the listeners have something to index. It gains items only
        // when the matching loader's response arrives.
        year8arrayList = ArrayList<DataBeanEduYearSpinner>()

        month8_id = FastSave.getInstance().getString("pass_month_spiner","")
        month8arrayList = ArrayList<DataBeanEduMonthSpinner>()

        result8_id = FastSave.getInstance().getString("result_spiner","")
        result8arrayList = ArrayList<DataBeanEduResultSpinner>()


        // Android reports a selection once an adapter with items is attached, so year8_id is
        // overwritten with the first entry's value even if the user never touches the spinner.
        // Example: with options v1 and v2, choosing position 1 sets year8_id to v2.
        spn_aaf_year8.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year8_id = year8arrayList!!.get(position).getPass_year_spiner()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Same mapping as the year listener: position to month8arrayList entry to month8_id.
        spn_aaf_month8.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month8_id = month8arrayList!!.get(position).getPass_month_spiner()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Same mapping as the year listener: position to result8arrayList entry to result8_id.
        spn_aaf_result8.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result8_id = result8arrayList!!.get(position).getResult_spiner()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        btn_admission_education_next_sem8.setOnClickListener {
            val intent=Intent(applicationContext,AdmissionEduSemNineActivity::class.java)
            startActivity(intent)
        }

        // Each request has its own connectivity check, so when offline showDialog is called four
        // times in a row. When online, the four calls run at the same time and may finish in any
        // order.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear8data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth8data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresult8data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            // Fetches earlier saved values to prefill the text fields. Of the four requests, only
            // this one shows a loading dialog.
            getusersemEightdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Setting a second click listener replaces the one set above, so a tap now runs validation
        // and the save call instead of opening the next screen directly.
        btn_admission_education_next_sem8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Connectivity is checked first. The text fields are then checked in a fixed order:
            // seat number, total marks, obtained marks.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemEightActivity)) {
                    // Checking stops at the first field GeneralCode.isEmptyString reports empty.
                    // The snackbar is anchored to that field's view, and only one message shows
                    // per tap.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no8!!.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no8!!, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks8!!.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks8!!, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                        snackbar.show()
                    }
                    else if (GeneralCode.isEmptyString(et_aaf_obtained_marks8!!.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks8!!, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                        snackbar.show()
                    }else {
                        // Reached only when none of the three text fields is reported empty. The
                        // spinner ids are not checked here and go into the request as they stand.
                        AdmisssionSaveEduSemEightDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemEightActivity)
                }
            }
        })
    }

    private fun AdmisssionSaveEduSemEightDetailsApi() {
        // Every callback branch below dismisses this dialog before it shows a message or leaves
        // the screen.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val userService = retrofit!!.create(NetworkService::class.java)
        // Arguments in order: the user id read from the " logindata" preferences under userid, the
        // three field texts, then the year, month and result ids. The !! on an id throws
        // NullPointerException if that id is null at tap time.
        val call = userService.getSaveAdmissionEduSemEightApi(getSharedPreferences(" logindata", 0).getString("userid", ""), et_aaf_seat_no8!!.text.toString(), et_aaf_total_marks8!!.text.toString() ,
            et_aaf_obtained_marks8!!.text.toString(),year8_id!!,month8_id!!,result8_id!!)

        // enqueue returns at once. Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views directly.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // Success is the statusCode inside the body, not the HTTP code. A null body or any
                // other statusCode falls to the outer else, which shows the HTTP reason phrase
                // from response.message().
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemEightActivity, response.body()!!.getMessage(),Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemEightActivity, AdmissionEduSemNineActivity::class.java)
                        startActivity(intent)
                        // finish removes this screen from the back stack, so pressing back on the
                        // next screen does not return here.
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                        val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                    val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Transport or conversion failures end here with a fixed message. The throwable itself
            // is neither shown nor logged.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no8 !!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Loads the year options. The year, month and result loaders all call the same endpoint with
     * the user id and read different arrays from one JSON body.
     */
    private fun getyear8data() {
        // Each loader builds its own service and call. This endpoint returns a raw ResponseBody,
        // so the JSON is parsed by hand below.
        val retrofit = NetworkClient.getClient()
        val userService = retrofit!!.create(NetworkService::class.java)
        val call = userService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only HTTP 200 is parsed; any other code shows a toast. A missing statusCode, or
                // any value other than 200, leaves the spinner without an adapter and shows
                // nothing.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body in one pass. The body cannot be read again
                        // afterwards.
                        val responseBody = response.body()!!.string()
                        val object1 = JSONObject(responseBody)
                        if (object1.has("statusCode")) {
                            // org.json getString also turns a numeric statusCode into text, so
                            // both 200 and "200" pass the equals check.
                            var str = object1.getString("statusCode")
                            if (str.equals("200")) {
                                // Example body: {statusCode: 200, pass_year_spiner:
                                // [{pass_year_spiner: v1}, {pass_year_spiner: v2}]}. Each element
                                // is an object whose value sits under the same key as the array,
                                // so this yields the two-item list v1, v2.
                                val array = object1.getJSONArray("pass_year_spiner")
                                val productData = "pass_year_spiner"
                                val len = array.length()
                                for (i in 0 until len) {
                                    val data1 = array.getJSONObject(i)
                                    val xy = DataBeanEduYearSpinner()
                                    xy.setPass_year_spiner(data1.getString(productData))
                                    // Items are appended, not replaced. The list matches this one
                                    // response only because the loader runs once per onCreate.
                                    year8arrayList!!.add(xy)
                                }
                                var customeradapter = DataArrayAdapterAdmissionEduYearCategorySpinner(    this@AdmissionEduSemEightActivity.applicationContext, year8arrayList!!
                                )
                                // Attaching the adapter sets off the first selection report
                                // described at the listener in onCreate, which overwrites
                                // year8_id.
                                spn_aaf_year8.setAdapter(customeradapter);
                            }
                        }
                    } catch (e: IOException) {
                        // Parse errors are only printed. Items added before the error stay in the
                        // list, but no adapter is set and the user sees no message.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemEightActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling here only marks this finished call as cancelled. The user still sees
                // the same toast as for a non-200 code.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemEightActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })

    }

    /**
     * Same flow as getyear8data, sending its own request to the same endpoint and reading the
     * pass_month_spiner array into month8arrayList.
     */
    private fun getmonth8data() {
        val retrofit = NetworkClient.getClient()
        val userService = retrofit!!.create(NetworkService::class.java)
        val call = userService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()!!.string()
                        val object1 = JSONObject(responseBody)
                        if (object1.has("statusCode")) {
                            var str = object1.getString("statusCode")
                            if (str.equals("200")) {
                                val array = object1.getJSONArray("pass_month_spiner")
                                val productData = "pass_month_spiner"
                                val len = array.length()
                                for (i in 0 until len) {
                                    val data1 = array.getJSONObject(i)
                                    val xy = DataBeanEduMonthSpinner()
                                    xy.setPass_month_spiner(data1.getString(productData))
                                    month8arrayList!!.add(xy)
                                }
                                var customeradapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(    this@AdmissionEduSemEightActivity.applicationContext, month8arrayList!!
                                )
                                spn_aaf_month8.setAdapter(customeradapter);
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemEightActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemEightActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })

    }

    /**
     * Same flow as getyear8data, sending its own request to the same endpoint and reading the
     * result_spiner array into result8arrayList.
     */
    private fun getresult8data() {
        val retrofit = NetworkClient.getClient()
        val userService = retrofit!!.create(NetworkService::class.java)
        val call = userService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()!!.string()
                        val object1 = JSONObject(responseBody)
                        if (object1.has("statusCode")) {
                            var str = object1.getString("statusCode")
                            if (str.equals("200")) {
                                val array = object1.getJSONArray("result_spiner")
                                val productData = "result_spiner"
                                val len = array.length()
                                for (i in 0 until len) {
                                    val data1 = array.getJSONObject(i)
                                    val xy = DataBeanEduResultSpinner()
                                    xy.setResult_spiner(data1.getString(productData))
                                    result8arrayList!!.add(xy)
                                }
                                var customeradapter = DataArrayAdapterAdmissionEduResultCategorySpinner(    this@AdmissionEduSemEightActivity.applicationContext, result8arrayList!!
                                )
                                spn_aaf_result8.setAdapter(customeradapter);
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemEightActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemEightActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })

    }

    /**
     * Prefills the three text fields from the saved user details so earlier entries reappear.
     * Spinner selections are not restored here; they come from FastSave and the listeners.
     */
    private  fun getusersemEightdetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val userService = retrofit!!.create(NetworkService::class.java)
        val call = userService.getAdmissionuserdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        // The call is enqueued only when the service returns one. Otherwise the loading dialog
        // shown above is never dismissed.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse( call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                    // As in the save call, success means the body's statusCode is 200. In that
                    // case the sem8 seat, total and obtained values are copied into the matching
                    // fields.
                    if (response.body()?.getStatusCode() == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            et_aaf_seat_no8!!.setText(response.body()!!.getSem8_seat_no() )
                            et_aaf_total_marks8!!.setText(response.body()!!.getSem8_total_marks() )
                            et_aaf_obtained_marks8!!.setText(response.body()!!.getSem8_obtained_marks() )

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.body()!!.getMessage().toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_black_1000))
                            val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        // For a non-success response this shows the body's message when there is
                        // one, and otherwise the HTTP reason phrase.
                        val snackbar = Snackbar.make(et_aaf_seat_no8!!, response.body()?.getMessage()?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_black_1000))
                        val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Network failures dismiss the dialog and show a fixed message, leaving the fields
                // with whatever they held before.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no8!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_black_1000))
                    val textView: TextView =  sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Public and taking a View, which is the signature a layout's android:onClick attribute needs.
     * It simply runs the normal back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
