/*
 * Collects one semester's education record for an admission form and posts it to the server. The
 * record is a seat number, total marks, obtained marks, pass year, pass month and result. onCreate
 * binds the views and starts four separate asynchronous requests. Three of them fill the year,
 * month and result spinners from the same reply, and the fourth prefills the three text fields
 * with stored values. Spinner listeners copy the chosen item's text into year9_id, month9_id and
 * result9_id, which the save request sends along with the typed fields. The button validates first
 * and saves only when all three text fields are filled; a successful save opens
 * AdmissionEduSemTenActivity.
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

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the form views, the three selected ids and the three option lists. Each list is shared
 * between its loader, which appends to it, and its spinner listener, which indexes into it by
 * position.
 */
class AdmissionEduSemNineActivity : AppCompatActivity() {
    /**
     * Views are lateinit and are bound in onCreate; reading one before findViewById has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem9: Button
    lateinit var et_aaf_seat_no9: EditText
    lateinit var et_aaf_total_marks9: EditText
    lateinit var et_aaf_obtained_marks9: EditText
    lateinit var spn_aaf_year9: Spinner
    lateinit var spn_aaf_month9: Spinner
    lateinit var spn_aaf_result9: Spinner
    /**
     * Values sent by the save request. They hold item text taken from the option lists, not
     * spinner positions, and the save request asserts each one is non-null with !!.
     */
    var year9_id: String? = null
    var month9_id: String? = null
    var result9_id: String? = null

    /**
     * Option lists behind the spinners. Each adapter is built from the same list, so an item's
     * index here equals its row position in the spinner.
     */
    var year9arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month9arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result9arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before the findViewById calls below, because they look up ids in
        // this layout.
        setContentView(R.layout.activity_admission_edu_sem_nine)

        btn_admission_education_next_sem9 = findViewById(R.id.btn_admission_education_next_sem9)
        spn_aaf_year9 = findViewById(R.id.spn_aaf_year9)
        spn_aaf_month9 = findViewById(R.id.spn_aaf_month9)
        spn_aaf_result9 = findViewById(R.id.spn_aaf_result9)
        et_aaf_seat_no9 = findViewById(R.id.et_aaf_seat_no9)
        et_aaf_total_marks9 = findViewById(R.id.et_aaf_total_marks9)
        et_aaf_obtained_marks9 = findViewById(R.id.et_aaf_obtained_marks9)

        // Each id starts from the value FastSave holds under its key, so a save made before a
        // spinner reports any selection sends that stored value.
        year9_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Created empty here and filled only by the matching loader. It is never cleared, so it
        // holds exactly one reply's items as long as that loader runs once.
        year9arrayList = java.util.ArrayList()

        month9_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month9arrayList = java.util.ArrayList()

        result9_id = FastSave.getInstance().getString("result_spiner", "")
        result9arrayList = java.util.ArrayList()

// ********* Check selected id for spinners *********
        spn_aaf_year9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id_: Long
            ) {
                // Stores the text of the picked row. For example, picking position 2 reads
                // year9arrayList[2], the third item the loader appended. The !! relies on onCreate
                // having created the list before any adapter exists.
                year9_id = year9arrayList!![position].pass_year_spiner
            }

            // With nothing selected, the previous id stays in place.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spn_aaf_month9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id_: Long
            ) {
                // Same as the year listener: takes the month text at the chosen position from the
                // list the adapter was built from.
                month9_id = month9arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spn_aaf_result9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id_: Long
            ) {
                // Same pattern for the result value.
                result9_id = result9arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // ********* Next Sem Activity *********
        btn_admission_education_next_sem9.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    AdmissionEduSemTenActivity::class.java
                )
            )
        }
        // ********* Data get from Api *********
        if (GeneralCode.isConnectingToInternet(this)) {
            // Each load is enqueued and returns at once. The spinner gets its adapter only when
            // the reply arrives, so until then it has no rows and its id keeps the FastSave value.
            getyear9data()
        } else {
            // When offline, this load is skipped and GeneralCode.showDialog is called instead;
            // each of the four checks here decides on its own.
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth9data()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getresult9data()

        } else {
            GeneralCode.showDialog(this)
        }

        // ********* Update Data get from Api *********
        if (GeneralCode.isConnectingToInternet(this)) {
            // Runs alongside the spinner loads but fills only the three text fields, so spinner
            // selections never come from this reply.
            getusersemNinedetails()
        } else {
            GeneralCode.showDialog(this)
        }
        //Save Sem 9 Edu Data
        btn_admission_education_next_sem9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Checks run in a fixed order and stop at the first failure: connectivity, then seat
            // number, then total marks, then obtained marks. Each empty field gets a snackbar
            // anchored to that field. Only the text fields are tested here; the three spinner ids
            // are not checked.
            private fun validation() {
                if (!GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {
                    GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
                } else if (GeneralCode.isEmptyString(et_aaf_seat_no9.text.toString())) {
                    // Snackbar styling used throughout the file: white action text on a black
                    // background.
                    val snackbar: Snackbar =
                        Snackbar.make(et_aaf_seat_no9, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    // The snackbar's root view is recoloured to give the black background.
                    val _view: View = snackbar.view
                    _view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.black
                        )
                    )
                    snackbar.show()
                } else if (GeneralCode.isEmptyString(et_aaf_total_marks9.text.toString())) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            et_aaf_total_marks9,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    val _view: View = snackbar.view
                    _view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.black
                        )
                    )
                    snackbar.show()
                } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks9.text.toString())) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            et_aaf_obtained_marks9,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    val _view: View = snackbar.view
                    _view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.black
                        )
                    )
                    snackbar.show()
                } else {
                    // Reached only when the device is online and all three text fields pass the
                    // emptiness check.
                    AdmisssionSaveEduSemNineDetailsApi()
                }
            }
        })
    }
//    ======================================   SAVE SEM 9 EDU DATA API ======================================
    private fun AdmisssionSaveEduSemNineDetailsApi() {
        // The loading dialog is shown before the request is enqueued and is dismissed in every
        // callback branch below, including onFailure.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // The request carries the user id from the login preferences, the three field texts
        // exactly as typed (not trimmed), and the three selected ids. The !! on each id throws if
        // that id is null when save runs.
        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        //            Save Sem 9 Education Details
        val call: Call<ModelResponseLogin> = apiService.getSaveAdmissionEduSemNineApi(
            getSharedPreferences(" logindata", 0).getString("userid", ""),
            et_aaf_seat_no9.text.toString(),
            et_aaf_total_marks9.text.toString(),
            et_aaf_obtained_marks9.text.toString(),
            year9_id!!,
            month9_id!!,
            result9_id!!
        )
        // Retrofit runs the request off the main thread. Any HTTP reply, error codes included,
        // comes to onResponse, while transport-level errors come to onFailure.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>,
                response: Response<ModelResponseLogin>
            ) {
                // A missing body makes the safe call yield null, which is not equal to 200. So an
                // empty reply, or a body with any other statusCode, takes the else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Shows the server's message from the body before moving on to the next
                        // semester.
                        Toast.makeText(
                            this@AdmissionEduSemNineActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // On success the flow moves to semester 10 and this screen is
                        // finished, so going back does not return to it.
                        val intent = Intent(
                            this@AdmissionEduSemNineActivity,
                            AdmissionEduSemTenActivity::class.java
                        )
                        startActivity(intent)
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            et_aaf_seat_no9,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        val _view: View = snackbar.view
                        _view.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.black
                            )
                        )
                        // snackbar_text is the Material library's id for the snackbar's message
                        // TextView; recolouring it keeps white text on the black background.
                        val tv: TextView =
                            _view.findViewById(R.id.snackbar_text)
                        tv.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // The text here is response.message(), the HTTP reason phrase, not the body's
                    // message field. So a body with a non-200 statusCode shows whatever reason
                    // phrase came with that HTTP reply.
                    dialog.dismiss()
                    val snackbar: Snackbar =
                        Snackbar.make(
                            et_aaf_seat_no9,
                            response.message(),
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    val _view: View = snackbar.view
                    _view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.black
                        )
                    )
                    val tv: TextView =
                        _view.findViewById(R.id.snackbar_text)
                    tv.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }

            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                // Transport errors, timeouts and replies that cannot be converted land here with a
                // fixed message; the throwable t is not shown to the user.
                dialog.dismiss()
                val snackbar: Snackbar =
                    Snackbar.make(
                        et_aaf_seat_no9,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.white
                    )
                )
                val _view: View = snackbar.view
                _view.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.black
                    )
                )
                val tv: TextView =
                    _view.findViewById(R.id.snackbar_text)
                tv.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemNineActivity,
                        R.color.white
                    )
                )
                snackbar.show()
            }
        })
    }

//    ======================================GET YEAR 9 DATA API ======================================
    private fun getyear9data() {
        // This loads the pass-year options from the shared request, which also serves the
        // month and result loads. Each caller reads a different array from the same reply.
        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
            //            Get Admission Gender Details
        apiService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only HTTP 200 is parsed. Any other code shows a toast, and the spinner stays
                    // without an adapter.
                    if (response.code() == 200) {
                        try {
                            // string() reads the whole body once. An IOException from it is caught
                            // below and only printed.
                            val myJson = response.body()!!.string()
                            val root = JSONObject(myJson)
                            // statusCode is read as text and compared with "200", ignoring case.
                            // If the key is missing or holds another value, nothing is shown and
                            // the spinner stays empty.
                            if (root.has("statusCode") && root.getString("statusCode")
                                    .equals("200", ignoreCase = true)
                            ) {
                                        // getJSONArray throws JSONException if the key is absent
                                        // or is not an array, and the catch only prints it. Items
                                        // appended before a failure stay in the list, but no
                                        // adapter is set.
                                        val typingArray: JSONArray =
                                            root.getJSONArray("pass_year_spiner")
                                        // Each element must be an object with a "pass_year_spiner"
                                        // string. For a three-element array the list gains three
                                        // beans at indices 0 to 2, which become spinner positions
                                        // 0 to 2.
                                        for (i in 0 until typingArray.length()) {
                                            val `object`: JSONObject = typingArray.getJSONObject(i)
                                            val data = DataBeanEduYearSpinner()
                                            data.pass_year_spiner =
                                                `object`.getString("pass_year_spiner")
                                            year9arrayList!!.add(data)
                                        }
                                        val typingadapter =
                                            DataArrayAdapterAdmissionEduYearCategorySpinner(
                                                this@AdmissionEduSemNineActivity.applicationContext,
                                                year9arrayList!!
                                            )
                                        // Once the adapter is set the rows can be selected, and
                                        // the listener starts reporting selections into year9_id.
                                        spn_aaf_year9.adapter = typingadapter
                                    }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemNineActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // The failure reason in t is discarded, and the user sees the same toast as
                    // for a non-200 HTTP code.
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

//    ======================================GET MONTH 9 DATA API ======================================
    private fun getmonth9data() {
        // This is the same request as the year load, read here for the "pass_month_spiner"
        // array.
        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        //            Get Admission Gender Details
        apiService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Same checks as the year load; only the array key, bean type, list and
                    // adapter class differ.
                    if (response.code() == 200) {
                        try {
                            val myJson = response.body()!!.string()
                            val root = JSONObject(myJson)
                            if (root.has("statusCode") && root.getString("statusCode")
                                    .equals("200", ignoreCase = true)
                            ) {
                                        // A missing "pass_month_spiner" array throws
                                        // JSONException, which is printed, and the month spinner
                                        // stays empty.
                                        val typingArray: JSONArray =
                                            root.getJSONArray("pass_month_spiner")
                                        for (i in 0 until typingArray.length()) {
                                            val `object`: JSONObject = typingArray.getJSONObject(i)
                                            val data = DataBeanEduMonthSpinner()
                                            data.pass_month_spiner =
                                                `object`.getString("pass_month_spiner")
                                            month9arrayList!!.add(data)
                                        }
                                        val typingadapter =
                                            DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                                this@AdmissionEduSemNineActivity.applicationContext,
                                                month9arrayList!!
                                            )
                                        // From here on the month listener can report selections
                                        // into month9_id.
                                        spn_aaf_month9.adapter = typingadapter
                                    }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemNineActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
    //    ======================================GET RESULT 9 DATA API ======================================
    private fun getresult9data() {
        // This is the same request again, read for the "result_spiner" array.
        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        //            Get Admission Edu Result Details
        apiService.getAdmissiongenderdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Same checks as the year load, applied to the "result_spiner" array.
                    if (response.code() == 200) {
                        try {
                            val myJson = response.body()!!.string()
                            val root = JSONObject(myJson)
                            if (root.has("statusCode") && root.getString("statusCode")
                                    .equals("200", ignoreCase = true)
                            ) {
                                        val typingArray: JSONArray =
                                            root.getJSONArray("result_spiner")
                                        for (i in 0 until typingArray.length()) {
                                            val `object`: JSONObject = typingArray.getJSONObject(i)
                                            val data = DataBeanEduResultSpinner()
                                            data.result_spiner =
                                                `object`.getString("result_spiner")
                                            // Appended in reply order, so list index and spinner
                                            // position match for the result listener.
                                            result9arrayList!!.add(data)
                                        }
                                        val typingadapter =
                                            DataArrayAdapterAdmissionEduResultCategorySpinner(
                                                this@AdmissionEduSemNineActivity.applicationContext,
                                                result9arrayList!!
                                            )
                                        // From here on the result listener can report selections
                                        // into result9_id.
                                        spn_aaf_result9.adapter = typingadapter
                                    }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@AdmissionEduSemNineActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // As in the other loads, the throwable is dropped and a generic toast is
                    // shown.
                    call.cancel()
                    Toast.makeText(
                        this@AdmissionEduSemNineActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
    // ======================================GET SEM 9 EDU USER DETAILS ======================================
    private fun getusersemNinedetails() {
        // Only this prefill request shows a loading dialog; the three spinner loads run without
        // one.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // getClient() is asserted non-null with !!, so a null client throws before any request is
        // made.
        val apiService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
            //            Get Admission Details
        val eduNineuserdetails: Call<ModelResponseAdmissionUserDetails>? = apiService.getAdmissionuserdetails(getSharedPreferences(" logindata", 0).getString("userid", ""))
        if (eduNineuserdetails != null) {
            eduNineuserdetails.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    response: Response<ModelResponseAdmissionUserDetails>
                ) {
                    // As in the save handler, the safe call makes an empty body compare unequal
                    // to 200, so it reaches the else branch.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // Prefill writes straight over the text fields, so anything typed
                            // before the reply arrives is replaced by the stored semester 9
                            // values.
                            et_aaf_seat_no9.setText(response.body()!!.sem9_seat_no)
                            et_aaf_total_marks9.setText(response.body()!!.sem9_total_marks)
                            et_aaf_obtained_marks9.setText(response.body()!!.sem9_obtained_marks)
                        } else {
                            dialog.dismiss()
                            val snackbar: Snackbar =
                                Snackbar.make(et_aaf_seat_no9, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val _view: View = snackbar.view
                            _view.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val tv: TextView =
                                _view.findViewById(R.id.snackbar_text)
                            tv.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode shows the server's message, or the HTTP status
                        // message when the body is missing. The fields keep
                        // whatever the user had typed.
                        dialog.dismiss()
                        val snackbar: Snackbar =
                            Snackbar.make(et_aaf_seat_no9, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        val _view: View = snackbar.view
                        _view.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_black_1000
                            )
                        )
                        val tv: TextView =
                            _view.findViewById(R.id.snackbar_text)
                        tv.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // A transport failure leaves the fields as they were and shows a fixed message.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar: Snackbar =
                        Snackbar.make(et_aaf_seat_no9, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    val _view: View = snackbar.view
                    _view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_black_1000
                        )
                    )
                    val tv: TextView =
                        _view.findViewById(R.id.snackbar_text)
                    tv.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * The public single-View signature is the form a layout onClick attribute needs. It delegates
     * to onBackPressed, which this class does not override.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
