/*
 * Collects a student's first-semester exam details (seat number, total and obtained marks, and
 * year, month and result picked from spinners) and posts them to the server. onCreate binds the
 * views, attaches spinner listeners, then starts four asynchronous requests: three fill the
 * spinner lists and one prefills the three text fields from the user's saved details. The spinner
 * lists and the year_id, month_id and result_id fields are shared between the loaders, the
 * selection listeners and the save call. A spinner selection turns a list position into an id.
 * Tapping the button runs validation, which calls the save request only when every text field is
 * filled and a connection exists; on success the screen moves on to AdmissionEduSemTwosActivity
 * and closes itself.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.content.SharedPreferences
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
import retrofit2.Retrofit

/**
 * Screen for the first-semester educational details step of the admission form; all views are
 * bound in onCreate, so the lateinit view fields must not be touched before setContentView has run
 * there.
 */
class AdmissionFormEducationalDetailsActivity : AppCompatActivity() {
    /**
     * Holds the logged-in user's data; only the "userid" key is read here, as the user id for
     * every request.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var btn_admission_education_next_sem1 : Button
    lateinit var spn_aaf_year: Spinner
    lateinit var spn_aaf_month: Spinner
    lateinit var spn_aaf_result: Spinner
    lateinit var et_aaf_seat_no: EditText
    lateinit var et_aaf_total_marks: EditText
    lateinit var et_aaf_obtained_marks: EditText

    /**
     * Each list backs one spinner: its loader appends one bean per array element and hands the
     * same list to the adapter, so a spinner position is also an index into this list. Each list
     * is created empty in onCreate before any loader starts.
     */
    var yeararrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Starts as the value FastSave holds under "pass_year_spiner" and is overwritten by each year
     * selection; the save call sends whatever value it holds at that moment. month_id and
     * result_id follow the same pattern.
     */
    var year_id: String? = null
    var montharrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var month_id: String? = null
    var resultarrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var result_id: String? = null

    /**
     * Order matters: views and the lists must exist before the requests start, because the
     * callbacks write into both. The four requests run concurrently, so their responses may arrive
     * in any order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_educational_details)
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is visible only to this app.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        btn_admission_education_next_sem1 = findViewById(R.id.btn_admission_education_next_sem1)
        spn_aaf_year = findViewById(R.id.spn_aaf_year)
        spn_aaf_month = findViewById(R.id.spn_aaf_month)
        spn_aaf_result = findViewById(R.id.spn_aaf_result)
        et_aaf_seat_no = findViewById(R.id.et_aaf_seat_no)
        et_aaf_total_marks = findViewById(R.id.et_aaf_total_marks)


        et_aaf_obtained_marks = findViewById(R.id.et_aaf_obtained_marks)

        // The empty-string default means the id starts as "" when FastSave has no value for the
        // key, until the user or the spinner picks an item.
        year_id = FastSave.getInstance().getString("pass_year_spiner", "")
        yeararrayList = ArrayList()


        month_id = FastSave.getInstance().getString("pass_month_spiner", "")
        montharrayList = ArrayList()



        result_id = FastSave.getInstance().getString("result_spiner", "")
        resultarrayList = ArrayList()


        // The listener maps the selected position back to its bean. For example, if the year
        // response carried the entries "2019" and "2020", selecting position 1 sets year_id to
        // "2020". The month and result listeners below work the same way on their own lists.
        spn_aaf_year.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {


                // Safe only because the adapter was built from this very list, so a position never
                // exceeds its size; the list stays empty until its loader responds.
                val modelSpinnerCino: DataBeanEduYearSpinner = yeararrayList!!.get(position)
                year_id = modelSpinnerCino.getPass_year_spiner()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })



        spn_aaf_month.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {


                val modelSpinnerCino: DataBeanEduMonthSpinner = montharrayList!!.get(position)
                month_id = modelSpinnerCino.getPass_month_spiner()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        spn_aaf_result.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {


                val modelSpinnerCino: DataBeanEduResultSpinner = resultarrayList!!.get(position)
                result_id = modelSpinnerCino.getResult_spiner()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        // Captured once so the connectivity checks and dialogs below share the same Activity
        // context.
        val activity = this@AdmissionFormEducationalDetailsActivity

        // replaced below by the validating listener
        btn_admission_education_next_sem1.setOnClickListener {
            val i = Intent(applicationContext,AdmissionEduSemTwosActivity::class.java)
            activity.startActivity(i)


        }



        // Each request has its own connectivity check. With no connection, GeneralCode.showDialog
        // is therefore called four times in a row, once for each request.
        if (GeneralCode.isConnectingToInternet(activity)) {
            //year spinner data get

            getyeardata()
        } else {
            GeneralCode.showDialog(activity)
        }


        // The month list is loaded the same way as the year list, but from the "pass_month_spiner"
        // array.
        if (GeneralCode.isConnectingToInternet(activity)) {
            //month spinner data get

            getmonthdata()
        } else {
            GeneralCode.showDialog(activity)
        }

        if (GeneralCode.isConnectingToInternet(activity)) {
            //result  spinner data get

            getresultdata()
        } else {
            GeneralCode.showDialog(activity)
        }



        // Prefills the seat number and marks fields from the server; the spinners are not preset
        // by this call.
        if (GeneralCode.isConnectingToInternet(activity)) {

            //user details get

            getusersemonedetails()

        } else {
            GeneralCode.showDialog(activity)
        }


        // Set last, so this listener is the one in effect when the user taps the button.
        btn_admission_education_next_sem1.setOnClickListener() {
            validation()
        }



    }
    /**
     * Takes a View so its signature fits an android:onClick handler declared in a layout; it
     * simply delegates to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }



    /**
     * Sends the form's current values with the user id and the three spinner ids, shows a loading
     * dialog for the duration of the request, and dismisses it in every callback path. The text
     * fields are sent exactly as typed; only emptiness was checked by validation.
     */
    private fun AdmisssionSaveEduSemOneDetailsApi() {
        val dialog = CustomLoadingDialog(this@AdmissionFormEducationalDetailsActivity)
        dialog.show()
        val retrofit: Retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create<NetworkService>(NetworkService::class.java)
        // An empty string is sent as the user id when no "userid" is stored.
        val user_id = sharedPreferences.getString("userid", "")
        val seat_no = et_aaf_seat_no.getText().toString()
        val total_mark = et_aaf_total_marks.getText().toString()
        val obtain_mark = et_aaf_obtained_marks.getText().toString()
        // The locals shadow the fields so the values captured for the request cannot change while
        // it is in flight; the non-null assertions rely on the ids having been set from FastSave
        // or a spinner selection.
        val year_id = this.year_id!!

        val month_id = this.month_id!!

        val result_id = this.result_id!!

        // Argument order is user id, seat number, total marks, obtained marks, then year, month
        // and result ids, and it must match the parameter order of getSaveAdmissionEduSemoneApi.
        val call = service.getSaveAdmissionEduSemoneApi(user_id,seat_no,total_mark,obtain_mark,year_id,month_id,result_id)


        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views and start activities directly.
        call.enqueue(object : Callback<ModelResponseLogin> {

            override fun onResponse(
                call: Call<ModelResponseLogin>?,
                response: Response<ModelResponseLogin>
            ) {
                // A null body falls through to the outer else branch; the inner else branch can
                // only be reached if the body changes between calls.
                if (response.body() != null && response.body()!!.getStatusCode() == 200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before leaving, so it does not stay attached to
                        // a finishing Activity.
                        dialog.dismiss()
                        Toast.makeText(
                            this@AdmissionFormEducationalDetailsActivity,
                            response.body()!!.getMessage(),
                            Toast.LENGTH_LONG
                        ).show()

                        val i =
                            Intent(this@AdmissionFormEducationalDetailsActivity, AdmissionEduSemTwosActivity::class.java)
                        startActivity(i)
                        // finish removes this screen from the back stack, so Back from the next
                        // step skips it.
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no,
                            response.body()!!.getMessage(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.white
                            )
                        )
                        // The styling below, a black background and white message text found
                        // through the Material library's snackbar_text id, is repeated for every
                        // snackbar in this file.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.black
                            )
                        )
                        val textView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // This branch shows the HTTP reason phrase from response.message(), not a
                    // message from the body, so a 200 HTTP reply whose body statusCode is not 200
                    // shows the transport-level text.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no,
                        response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.white
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.black
                        )
                    )
                    val textView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }

            }


            // Covers transport failures such as no connection or timeouts; the user sees a fixed
            // message and the form keeps its contents, so a retry is only a tap away.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    et_aaf_seat_no,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.white
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.black
                    )
                )
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.white
                    )
                )
                snackbar.show()

            }
        })
    }



    /**
     * Fetches the saved admission record for the user and copies its first-semester seat number,
     * total marks and obtained marks into the text fields. It shows its own loading dialog, which
     * every callback path dismisses.
     */
    private fun getusersemonedetails() {
        val dialog = CustomLoadingDialog(this@AdmissionFormEducationalDetailsActivity)
        dialog.show()
        val retrofit: Retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create<NetworkService>(NetworkService::class.java)
        // Uses the same "userid" preference as the save call, with "" when it is missing.
        val call = service.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))


        // The safe call means no request is made, and the dialog stays shown, if the service
        // method returns null.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no, "Something went wrong...!!", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(
                    ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_black_1000)
                )
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000)
                )
                snackbar.show()
            }

            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // As in the save call, a null body falls through to the outer else branch.
                if (response.body() != null && response.body()!!.getStatusCode() == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // These setText calls overwrite anything the user typed, so a response
                        // arriving late replaces edits made meanwhile.
                        et_aaf_seat_no.setText(response.body()!!.getSem1_seat_no())
                        et_aaf_total_marks.setText(response.body()!!.getSem1_total_marks())
                        et_aaf_obtained_marks.setText(response.body()!!.getSem1_obtained_marks())

                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no,
                            response.body()!!.getMessage().toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Unlike the save call, this branch shows the body's message, falling back to
                    // the HTTP reason phrase when there is no body.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no,
                        (response.body()?.getMessage() ?: response.message()).toString(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
        })

    }

    /**
     * Fills the result spinner. It expects HTTP 200, then a JSON body whose "statusCode" reads as
     * "200" and whose "result_spiner" key holds an array of objects, each with a "result_spiner"
     * string. Unlike the user-details call, no loading dialog is shown.
     */
    private fun getresultdata() {
        val retrofit: Retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create<NetworkService>(NetworkService::class.java)
        // All three spinner loaders send the same request with the user id and differ only in
        // which array key they read from the reply.
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Non-200 HTTP codes get a short toast; for HTTP 200 replies, JSON problems are
                // only printed below, leaving the spinner empty.
                if (response.code() == 200) {
                    try {
                        // The body stream can be read only once, so it is turned into a string a
                        // single time before parsing.
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        if (jsonObject.has("statusCode")) {
                            // getString converts a numeric 200 to "200", so the check passes
                            // whether the server sends the code as a number or a string.
                            if (jsonObject.getString("statusCode") == "200") {
                                // A missing key or a non-array value throws JSONException, which
                                // the catch below prints, leaving the list as it was.
                                val genderarray = jsonObject.getJSONArray("result_spiner")
                                for (i in 0 until genderarray.length()) {
                                    val genderobj = genderarray.getJSONObject(i)
                                    val spnobj = DataBeanEduResultSpinner()
                                    spnobj.setResult_spiner(genderobj.getString("result_spiner"))
                                    // Elements are appended, not replaced, so the list grows if
                                    // this loader runs again; as written it runs once per
                                    // onCreate.
                                    resultarrayList!!.add(spnobj)
                                }
                                // The adapter is set only after the whole array is parsed. On
                                // Android, setting an adapter normally makes the spinner report
                                // its first item as selected, which overwrites the id loaded from
                                // FastSave.
                                val datafromCountryAdapter =
                                    DataArrayAdapterAdmissionEduResultCategorySpinner(
                                        applicationContext,
                                        resultarrayList!!
                                    )
                                spn_aaf_result.setAdapter(datafromCountryAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        // IOException can come from reading the body stream; both exceptions are
                        // printed only, and no message reaches the user.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // An HTTP code other than 200 shows the same text as a network failure, so the
                    // two cases look alike to the user.
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Runs for transport errors only. HTTP error codes arrive in onResponse instead.
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as getresultdata, but it parses the "pass_month_spiner" array into month beans and
     * binds them to the month spinner.
     */
    private fun getmonthdata() {
        val retrofit: Retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create<NetworkService>(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // Both the array and each element's field are read under the same
                                // key name, "pass_month_spiner".
                                val genderarray = jsonObject.getJSONArray("pass_month_spiner")
                                for (i in 0 until genderarray.length()) {
                                    val genderobj = genderarray.getJSONObject(i)
                                    val spnobj = DataBeanEduMonthSpinner()
                                    spnobj.setPass_month_spiner(genderobj.getString("pass_month_spiner"))
                                    montharrayList!!.add(spnobj)
                                }
                                val datafromCountryAdapter =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext,
                                        montharrayList!!
                                    )
                                spn_aaf_month.setAdapter(datafromCountryAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Same flow as getresultdata, but it parses the "pass_year_spiner" array into year beans and
     * binds them to the year spinner.
     */
    private fun getyeardata() {
        val retrofit: Retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create<NetworkService>(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {
                                // For example, a body of
                                // {"statusCode":200,"pass_year_spiner":[{"pass_year_spiner":"2020"}]}
                                // yields one bean, one spinner row, and year_id "2020" once that
                                // row is selected.
                                val genderarray = jsonObject.getJSONArray("pass_year_spiner")
                                for (i in 0 until genderarray.length()) {
                                    val genderobj = genderarray.getJSONObject(i)
                                    val spnobj = DataBeanEduYearSpinner()
                                    spnobj.setPass_year_spiner(genderobj.getString("pass_year_spiner"))
                                    yeararrayList!!.add(spnobj)
                                }
                                val datafromCountryAdapter =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext,
                                        yeararrayList!!
                                    )
                                spn_aaf_year.setAdapter(datafromCountryAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }




    /**
     * Gatekeeper for the save call: it checks connectivity first, then the three text fields in
     * screen order, and shows a snackbar only for the first empty field it finds. The spinner ids
     * are not checked, and the marks are not compared or parsed as numbers.
     */
    private fun validation() {

        // Without a connection none of the field checks run; only the connectivity dialog appears.
        if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {

            // Each snackbar is anchored to the field it names, so the message refers to that
            // field.
            if (GeneralCode.isEmptyString(et_aaf_seat_no.getText().toString())) {
                val snackbar = Snackbar.make(
                    et_aaf_seat_no,
                    "Please Enter Seat No",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.white
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.black
                    )
                )
                snackbar.show()
            }  else if (GeneralCode.isEmptyString(et_aaf_total_marks.getText().toString())) {
            // Reached only when the seat number is filled. Unlike the snackbars in the callbacks,
            // these validation snackbars do not restyle the message text.
            val snackbar = Snackbar.make(
                et_aaf_total_marks,
                "Please Enter Total Marks",
                Snackbar.LENGTH_LONG
            
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.white
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.black
                    )
                )
                snackbar.show()

        } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks.getText().toString())) {
            // Reached only when both the seat number and the total marks are filled.
            val snackbar = Snackbar.make(
                et_aaf_obtained_marks,
                "Please Enter Obtained Marks",
                Snackbar.LENGTH_LONG
            )
            snackbar.setActionTextColor(
                ContextCompat.getColor(
                    this@AdmissionFormEducationalDetailsActivity,
                    R.color.white
                )
            )
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(
                ContextCompat.getColor(
                    this@AdmissionFormEducationalDetailsActivity,
                    R.color.black
                )
            )
            snackbar.show()

        }else {

                // Only path to the save request; reached when all three text fields are filled and
                // a connection exists.
                AdmisssionSaveEduSemOneDetailsApi()

            }




        } else {
            // The connectivity check here is separate from the checks in onCreate, so losing the
            // connection after the screen loaded is still caught at submit time.
            GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
        }


    }









}
