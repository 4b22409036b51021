/*
 * Shows and saves one semester's exam record for the signed-in user: seat number, total and
 * obtained marks, plus year, month and result choices from three spinners. It then moves on to
 * AdmissionEduSemSevenActivity. onCreate binds the views and seeds the three selection ids from
 * FastSave. It then starts four independent asynchronous requests: three fill the spinners from
 * one endpoint, each reading a different JSON key, and one prefills the text fields. Spinner
 * listeners copy the chosen item's value into the id fields, which the save request reads later,
 * so lists, adapters and ids share state only through the activity's fields. Tapping Next runs
 * validation, which posts the data only when every text field passes the empty check.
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
 * The only entry point besides onCreate is onBack; all other work starts from listeners and
 * network callbacks registered in onCreate.
 */
class AdmissionEduSemSixActivity : AppCompatActivity() {

    /**
     * Bound in onCreate right after setContentView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spn_aaf_year6 : Spinner
    lateinit var spn_aaf_month6 : Spinner
    lateinit var spn_aaf_result6 : Spinner
    lateinit var et_aaf_seat_no6 : EditText
    lateinit var et_aaf_total_marks6 : EditText
    lateinit var et_aaf_obtained_marks6 : EditText
    lateinit var btn_admission_education_next_sem6 : Button

    /**
     * Values sent as the year, month and result in the save request. They start from FastSave and
     * are overwritten whenever the matching spinner reports a selection.
     */
    var year6_id: String? = null
    var month6_id: String? = null
    var result6_id: String? = null

    /**
     * Backing lists for the three spinners. Each list is created empty in onCreate, appended to by
     * its loader, and handed to its adapter, so a spinner position indexes the same list.
     */
    var year6arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month6arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result6arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_admission_edu_sem_six)

        btn_admission_education_next_sem6 = findViewById(R.id.btn_admission_education_next_sem6)

        spn_aaf_year6 = findViewById(R.id.spn_aaf_year6)
        spn_aaf_month6 = findViewById(R.id.spn_aaf_month6)
        spn_aaf_result6 = findViewById(R.id.spn_aaf_result6)

        et_aaf_seat_no6 = findViewById(R.id.et_aaf_seat_no6)
        et_aaf_total_marks6 = findViewById(R.id.et_aaf_total_marks6)
        et_aaf_obtained_marks6 = findViewById(R.id.et_aaf_obtained_marks6)

        // Seeds the id from FastSave with an empty-string default, so the save request has a value
        // even if this spinner never loads.
        year6_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year6arrayList = java.util.ArrayList()

        month6_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month6arrayList = java.util.ArrayList()

        result6_id = FastSave.getInstance().getString("result_spiner", "")
        result6arrayList = java.util.ArrayList()


        // Registered before the adapter exists. After the loader sets the adapter, Android reports
        // the initial selection (position 0), which replaces the FastSave seed with the first
        // item's value.
        spn_aaf_year6!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Works because year6arrayList is the very list given to this spinner's
                    // adapter. With three loaded items, choosing position 1 stores the second
                    // item's pass_year_spiner.
                    year6_id = year6arrayList!![position].pass_year_spiner
                }

                // Left empty, so the id keeps whatever value it last held.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        spn_aaf_month6!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    month6_id = month6arrayList!![position].pass_month_spiner
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        spn_aaf_result6!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    result6_id = result6arrayList!![position].result_spiner
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // A view holds a single click listener, so the later setOnClickListener call replaces this
        // one. In effect, tapping Next validates and saves rather than navigating straight away.
        btn_admission_education_next_sem6!!.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    AdmissionEduSemSevenActivity::class.java
                )
            )
        }

        //Call Spinner
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
            // Connectivity is checked again before each request. Offline, GeneralCode.showDialog
            // is called once per request, up to four times in a row.
            getyear6data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
            // The requests run in parallel and their responses can arrive in any order. Each one
            // touches only its own list and spinner, so order does not matter.
            getmonth6data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
            getresult6data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
        }

        //CAll Details
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
            // Prefills the text fields with previously stored values. It shows its own loading
            // dialog, separate from the one used when saving.
            getusersemSixdetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
        }

        // This is the listener that stays in effect, because it replaces the navigation listener
        // set above.
        btn_admission_education_next_sem6!!.setOnClickListener {
            validation()
        }
    }

    //Validate
    private fun validation() {
        // Checks fields in a fixed order: seat number, total marks, then obtained marks. Only the
        // first empty one gets a snackbar, anchored to that field, and nothing is sent until all
        // three pass. The checks cover emptiness only, with no numeric or range test.
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
            if (GeneralCode.isEmptyString(et_aaf_seat_no6.text.toString())) {
                val snackbar = Snackbar.make(et_aaf_seat_no6, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.white
                    )
                )
                // Every snackbar in this class uses the same styling: a background colour set on
                // its view and white action text. The response handlers also set the message text
                // white.
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.black
                    )
                )
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_aaf_total_marks6.text.toString())) {
                val snackbar =
                    Snackbar.make(et_aaf_total_marks6, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.white
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.black
                    )
                )
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks6.text.toString())) {
                val snackbar =
                    Snackbar.make(et_aaf_obtained_marks6, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.white
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemSixActivity,
                        R.color.black
                    )
                )
                snackbar.show()
            } else {
                // Reached only when online and all three text fields are non-empty. The spinner
                // ids are not checked here.
                AdmisssionSaveEduSemSixDetailsApi()
            }
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
        }
    }

    private fun AdmisssionSaveEduSemSixDetailsApi() {
        // The dialog is shown first, and the request is built inside apply. That lets the
        // callbacks call dismiss() on this dialog directly.
        CustomLoadingDialog(this@AdmissionEduSemSixActivity).also {
            it.show()
        }.apply {

            var apiInterface = NetworkClient.getClient()!!.create(NetworkService::class.java)

            // Reads the user id from the preference file by its exact name, leading space
            // included. Every call site in this class uses the same name and the same empty-string
            // default.
            val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")
            val user_six_seat_no = et_aaf_seat_no6.text.toString()
            val user_six_total_marks = et_aaf_total_marks6.text.toString()
            val user_six_obtained_marks = et_aaf_obtained_marks6.text.toString()

            // The three ids are force-unwrapped, so each must be non-null at this point or the
            // call throws before the request is built. The arguments are passed positionally and
            // must match the order declared in NetworkService.
            val loginResponse =
                apiInterface.getSaveAdmissionEduSemSixApi(
                    user_id,
                    user_six_seat_no,
                    user_six_total_marks,
                    user_six_obtained_marks,
                    year6_id!!,
                    month6_id!!,
                    result6_id!!
                )
            // Retrofit on Android delivers these callbacks on the main thread, so the dialog and
            // views can be touched directly.
            loginResponse.enqueue(object : Callback<ModelResponseLogin> {
                override fun onResponse(
                    call: Call<ModelResponseLogin>,
                    response: Response<ModelResponseLogin>
                ) {
                    // The safe call yields null when the body is missing, and null never equals
                    // 200. A missing body or any non-200 status therefore goes to the outer else
                    // branch.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dismiss()
                            Toast.makeText(
                                this@AdmissionEduSemSixActivity,
                                response.body()?.message,
                                Toast.LENGTH_LONG
                            ).show()
                            val intent = Intent(
                                this@AdmissionEduSemSixActivity,
                                AdmissionEduSemSevenActivity::class.java
                            )
                            startActivity(intent)
                            // finish() removes this screen from the back stack, so pressing back
                            // on the next screen does not return here.
                            finish()
                        } else {
                            dismiss()
                            val snackbar = Snackbar.make(
                                et_aaf_seat_no6,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.white
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.black
                                )
                            )
                            // The message text is coloured by looking up the snackbar's own text
                            // view by the material library id snackbar_text.
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.white
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Shows the HTTP reason phrase from the response, not a server message,
                        // since this path does not read the body.
                        dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no6,
                            response.message(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.white
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.black
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                }

                // Covers transport failures such as no connection or a timeout. The throwable is
                // not shown, and the user sees a fixed message.
                override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                    dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no6,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.black
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    //Spinner
    //Receive Data For Year
    private fun getyear6data() {
        // Loads year choices. The endpoint is getAdmissiongenderdetails, shared with the month and
        // result loaders; each loader reads a different array key from the same JSON payload.
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Each loader builds its own service and sends its own request, so the same endpoint is
        // called three times per screen.
        val call = networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Only an HTTP 200 is parsed. Any other code shows a toast, and this spinner stays
                // without an adapter.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body into memory and can throw IOException,
                        // which the catch below handles.
                        val jsonRESULTS = JSONObject(response.body()!!.string())
                        if (jsonRESULTS.has("statusCode")) {
                            // Android's JSONObject.getString coerces its value to text, so a
                            // numeric or string statusCode of 200 both match. A missing or
                            // different statusCode leaves the spinner empty without any message.
                            if (jsonRESULTS.getString("statusCode") == "200") {
                                val jsonArray = jsonRESULTS.getJSONArray("pass_year_spiner")
                                // Items are appended, never cleared, so the list holds exactly one
                                // entry per array element only because this runs once per
                                // onCreate. Each element must be an object with a pass_year_spiner
                                // field, or a JSONException ends the loop.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val beanInstState = DataBeanEduYearSpinner()
                                    beanInstState.pass_year_spiner = jsonObject!!.getString("pass_year_spiner")
                                    year6arrayList!!.add(beanInstState)
                                }
                                // The adapter receives the same list the selection listener
                                // indexes, which keeps spinner positions and list indexes aligned.
                                val adapterInstState = DataArrayAdapterAdmissionEduYearCategorySpinner(
                                    applicationContext, year6arrayList!!
                                )
                                spn_aaf_year6!!.adapter = adapterInstState
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Reached for any HTTP status other than 200, including server errors.
                    Toast.makeText(
                        this@AdmissionEduSemSixActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call before telling the user.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemSixActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    //Receive Data For Month
    private fun getmonth6data() {
        // Loads month choices from the same endpoint as the year loader, the same way, reading the
        // pass_month_spiner array and field.
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val jsonRESULTS = JSONObject(response.body()!!.string())
                        if (jsonRESULTS.has("statusCode")) {
                            if (jsonRESULTS.getString("statusCode") == "200") {
                                // The array key and the field inside each element share one name.
                                // Both must be present, or parsing stops in the JSONException
                                // catch.
                                val jsonArray = jsonRESULTS.getJSONArray("pass_month_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val beanInstState = DataBeanEduMonthSpinner()
                                    beanInstState.pass_month_spiner = jsonObject!!.getString("pass_month_spiner")
                                    month6arrayList!!.add(beanInstState)
                                }
                                val adapterInstState = DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                    applicationContext, month6arrayList!!
                                )
                                // Setting the adapter triggers the initial selection, which
                                // overwrites month6_id with the first item's value.
                                spn_aaf_month6!!.adapter = adapterInstState
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemSixActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemSixActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    //Receive Data For Result
    private fun getresult6data() {
        // Loads result choices the same way as the other two loaders, from the result_spiner array
        // of the same payload.
        val networkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val jsonRESULTS = JSONObject(response.body()!!.string())
                        if (jsonRESULTS.has("statusCode")) {
                            if (jsonRESULTS.getString("statusCode") == "200") {
                                val jsonArray = jsonRESULTS.getJSONArray("result_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val beanInstState = DataBeanEduResultSpinner()
                                    beanInstState.result_spiner = jsonObject!!.getString("result_spiner")
                                    // Appends to result6arrayList, which backs spinner positions
                                    // for the result listener above.
                                    result6arrayList!!.add(beanInstState)
                                }
                                val adapterInstState = DataArrayAdapterAdmissionEduResultCategorySpinner(
                                    applicationContext, result6arrayList!!
                                )
                                spn_aaf_result6!!.adapter = adapterInstState
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemSixActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemSixActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    //Details
    private fun getusersemSixdetails() {
        // Shows a loading dialog while the stored details load. The response and failure handlers
        // dismiss it.
        CustomLoadingDialog(this@AdmissionEduSemSixActivity).also {
            it.show()
        }.apply {

            var apiInterface = NetworkClient.getClient()!!.create(NetworkService::class.java)
            val user_id = getSharedPreferences(" logindata", 0).getString("userid", "")
            // The service method's return is typed as nullable here, so enqueue goes through a
            // safe call.
            val registrationResponse: Call<ModelResponseAdmissionUserDetails>? =
                apiInterface.getAdmissionuserdetails(user_id)
            registrationResponse?.enqueue(object :
                Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    response: Response<ModelResponseAdmissionUserDetails>
                ) {
                    // As in the save handler, a missing body makes this comparison false and sends
                    // control to the outer else branch.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dismiss()
                            // Overwrites whatever the user has typed with the server's sem6
                            // values. The response may arrive after the user has started typing.
                            et_aaf_seat_no6.setText(response.body()!!.sem6_seat_no)
                            et_aaf_total_marks6.setText(response.body()!!.sem6_total_marks)
                            et_aaf_obtained_marks6.setText(response.body()!!.sem6_obtained_marks)
                        } else {
                            dismiss()
                            val snackbar = Snackbar.make(
                                et_aaf_seat_no6,
                                response.body()!!.message.toString(),
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemSixActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        dismiss()
                        // Prefers the server's message from a present body. Otherwise it falls
                        // back to the HTTP reason phrase; toString turns a null message into the
                        // text "null".
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no6,
                            (response.body()?.message ?: response.message()).toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemSixActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    t: Throwable
                ) {
                    // Any transport failure dismisses the dialog and leaves the text fields as
                    // they were.
                    dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no6,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemSixActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Public and taking one View, which is the signature a layout's android:onClick attribute
     * needs. It simply forwards to the system back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
