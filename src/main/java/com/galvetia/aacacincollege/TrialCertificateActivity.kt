/*
 * Runs a form screen that fills seven spinners from server lists, checks that every field has a
 * value, and sends the filled form to the server. onCreate binds the views and seeds each
 * selection field from FastSave. It then attaches selection listeners and, each behind its own
 * connectivity check, starts one prefill request and seven list requests, all keyed by the user id
 * from SharedPreferences. Each list loader parses a JSON reply, appends beans to its own list and
 * builds its spinner's adapter from that same list, so a position reported by a spinner indexes
 * the list its listener reads. The submit button runs validation, which calls gettrial only when
 * every check passes; gettrial sends spinner positions, not the stored selection strings.
 */
package com.galvetia.aacacincollege

import android.content.Context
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
import com.galvetia.adapter.DataArrayAdapterBonafideAttempCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideClassCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideGradeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearRangesCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanBonafideAtampSpinner
import com.galvetia.model.DataBeanBonafideMonthSpinner
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner
import com.galvetia.model.DataBeanBonafideYearRangeSpinner
import com.galvetia.model.DataBeanBonafideYearSpinner
import com.galvetia.model.DataBeanBonaifideClassSpinner
import com.galvetia.model.ModelResponsebonafidecertificate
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

/**
 * Holds, for each of the seven spinners, a view reference, a selection string and a bean list. The
 * lists start empty in onCreate and are filled only by the matching loader's callback, which then
 * gives the spinner its adapter.
 */
class TrialCertificateActivity : AppCompatActivity() {
    /**
     * Read for "userid" by every request this screen makes; when that key is absent an empty
     * string is sent.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var abc_spn_classsem_trial: Spinner
    lateinit var abc_spn_month_trial: Spinner
    lateinit var abc_spn_passedsem_trial: Spinner
    lateinit var abc_spn_selectyear_trial: Spinner
    lateinit var abc_spn_passedclass_trial: Spinner
    lateinit var abc_spn_duringyear_trial: Spinner
    lateinit var abc_spn_totalatamp_trial: Spinner
    lateinit var et_bona_fullname_trial: EditText
    lateinit var et_bona_subjects_trial: EditText
    lateinit var btn_Bonafide_submit_trial: Button
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Selection strings, one per spinner. Each is seeded from FastSave in onCreate and overwritten
     * by its spinner's listener with a field of the chosen bean; gettrial sends positions instead
     * of these values.
     */
    var bona_class_id: String? = null
    var bona_duringyear_id: String? = null
    var bona_passedclass_id: String? = null
    var bona_month_id: String? = null
    var bona_year_id: String? = null
    var bona_attemp_id: String? = null
    var bona_grade_id: String? = null
    /**
     * Backing lists for the spinner adapters. bonaclassarrayList and bonapassedclassarrayList are
     * filled from the same endpoint and the same "start_class" key, so they hold equal items in
     * separate lists for two different spinners.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_certificate)
        // The preferences name is matched exactly, leading space included, so it must be spelled
        // this way wherever "userid" is written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        abc_spn_classsem_trial = findViewById(R.id.abc_spn_classsem_trial)
        abc_spn_month_trial = findViewById(R.id.abc_spn_month_trial)
        abc_spn_passedsem_trial = findViewById(R.id.abc_spn_passedsem_trial)
        abc_spn_selectyear_trial = findViewById(R.id.abc_spn_selectyear_trial)
        abc_spn_duringyear_trial = findViewById(R.id.abc_spn_duringyear_trial)
        abc_spn_totalatamp_trial = findViewById(R.id.abc_spn_totalatamp_trial)
        abc_spn_passedclass_trial = findViewById(R.id.abc_spn_passedclass_trial)
        et_bona_fullname_trial = findViewById(R.id.et_bona_fullname_trial)
        et_bona_subjects_trial = findViewById(R.id.et_bona_subjects_trial)
        btn_Bonafide_submit_trial = findViewById(R.id.btn_Bonafide_submit_trial)
        // FastSave returns the given default when a key is absent, so each field starts as ""
        // rather than null. Both class fields read the same "stud_class" key.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        // Each list is created here, before any listener is attached, which is what lets the
        // listeners below use !! on it.
        bonaclassarrayList = ArrayList()
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList()
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList()
        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList()
        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList()
        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList()
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList()
        // Maps the chosen position back to the bean in the list that built this spinner's adapter.
        // A spinner reports selections only once it has an adapter, and that adapter's items are
        // exactly this list, so the index is in range.
        abc_spn_classsem_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

            // No selection leaves the previous value, which may still be the FastSave seed.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // abc_spn_duringyear_trial is filled by getyearrangeClass, so positions index
        // bonaduringyeararrayList.
        abc_spn_duringyear_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // abc_spn_passedsem_trial is filled by getBonafidepassedClass with class beans, so it sets
        // bona_passedclass_id from stud_class.
        abc_spn_passedsem_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Filled by getBonafidemonth; positions index bonamonthrrayList.
        abc_spn_month_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].month
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Filled by getBonafideyear; positions index bonayeararrayList.
        abc_spn_selectyear_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].years
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Filled by getBonafideAttemp; positions index bonaattemparrayList.
        abc_spn_totalatamp_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // abc_spn_passedclass_trial is the spinner getBonafideGrade fills, so it reads grade beans
        // and sets bona_grade_id, not a class value.
        abc_spn_passedclass_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Nothing is sent from here directly; validation decides whether gettrial runs.
        btn_Bonafide_submit_trial.setOnClickListener(View.OnClickListener {
            validation()
        })
        // Each request has its own connectivity check, so when offline GeneralCode.showDialog is
        // called once per block, eight times in a row. When online, all eight requests run at once
        // and may reply in any order; each callback touches only its own list and spinner, so the
        // order does not matter.
        if (GeneralCode.isConnectingToInternet(this)) {
            // getTrialdata is the only loader here that shows a loading dialog.
            getTrialdata()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Checks, in order, connectivity, the name, the seven spinners and the subject. The first
     * failing check shows one Snackbar anchored at that view and stops, so one tap gives at most
     * one message; only when all pass does gettrial run.
     */
    private fun validation() {
        if (GeneralCode.isConnectingToInternet(this)) {
            // isEmptyString gets the raw text here, without the trim applied to the spinner values
            // below.
            if (!GeneralCode.isEmptyString(et_bona_fullname_trial.text.toString())) {
                // Each spinner check tests the string form of the selected item after trimming
                // leading and trailing chars up to ' ' (spaces, tabs, newlines, other control
                // chars); for example "  " becomes "" and fails.
                if (!GeneralCode.isEmptyString(abc_spn_classsem_trial.selectedItem.toString().trim { it <= ' ' })) {
                    if (!GeneralCode.isEmptyString(abc_spn_duringyear_trial.selectedItem.toString().trim { it <= ' ' })) {
                        if (!GeneralCode.isEmptyString(abc_spn_passedsem_trial.selectedItem.toString().trim { it <= ' ' })) {
                            if (!GeneralCode.isEmptyString(abc_spn_month_trial.selectedItem.toString().trim { it <= ' ' })) {
                                if (!GeneralCode.isEmptyString(abc_spn_selectyear_trial.selectedItem.toString().trim { it <= ' ' })) {
                                    if (!GeneralCode.isEmptyString(abc_spn_totalatamp_trial.selectedItem.toString().trim { it <= ' ' })) {
                                        if (!GeneralCode.isEmptyString(abc_spn_passedclass_trial.selectedItem.toString().trim { it <= ' ' })) {
                                            if (!GeneralCode.isEmptyString(et_bona_subjects_trial.text.toString())) {
                                                // Reached only with a connection, a name, all seven
                                                // spinner values and a subject.
                                                gettrial()
                                            } else {
                                                // Every failure Snackbar is styled the same way:
                                                // black background, white action colour, and white
                                                // message text set on the snackbar_text view inside
                                                // it.
                                                val mySnackbar = Snackbar.make(et_bona_subjects_trial, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                                                mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                val snackbarView = mySnackbar.view
                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                mySnackbar.show()
                                            }
                                        } else {
                                            // Shown for abc_spn_passedclass_trial, the spinner
                                            // that holds the grade list.
                                            val mySnackbar = Snackbar.make(abc_spn_passedclass_trial, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                                            mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            val snackbarView = mySnackbar.view
                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            mySnackbar.show()
                                        }
                                    } else {
                                        // Shown for abc_spn_totalatamp_trial, the attempt spinner.
                                        val mySnackbar = Snackbar.make(abc_spn_totalatamp_trial, "Please Select at the", Snackbar.LENGTH_LONG)
                                        mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        val snackbarView = mySnackbar.view
                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        mySnackbar.show()
                                    }
                                } else {
                                    // Shown for abc_spn_selectyear_trial.
                                    val mySnackbar = Snackbar.make(abc_spn_selectyear_trial, "Please Select year", Snackbar.LENGTH_LONG)
                                    mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    val snackbarView = mySnackbar.view
                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    mySnackbar.show()
                                }
                            } else {
                                // Shown for abc_spn_month_trial.
                                val mySnackbar = Snackbar.make(abc_spn_month_trial, "Please Select month", Snackbar.LENGTH_LONG)
                                mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                val snackbarView = mySnackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                mySnackbar.show()
                            }
                        } else {
                            // Shown for abc_spn_passedsem_trial, the second class spinner.
                            val mySnackbar = Snackbar.make(abc_spn_passedsem_trial, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                            mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            val snackbarView = mySnackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            mySnackbar.show()
                        }
                    } else {
                        // Shown for abc_spn_duringyear_trial, the year-range spinner.
                        val mySnackbar = Snackbar.make(abc_spn_duringyear_trial, "Please Select class during the year", Snackbar.LENGTH_LONG)
                        mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        val snackbarView = mySnackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        mySnackbar.show()
                    }
                } else {
                    // Shown for abc_spn_classsem_trial, the first class spinner.
                    val mySnackbar = Snackbar.make(abc_spn_classsem_trial, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = mySnackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    mySnackbar.show()
                }
            } else {
                // Shown when the name field is empty.
                val mySnackbar = Snackbar.make(et_bona_fullname_trial, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                mySnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val snackbarView = mySnackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                mySnackbar.show()
            }
        } else {
            // Offline at submit: no field is checked and nothing is sent.
            GeneralCode.showDialog(this)
        }
    }

    ///api method Trail certificate data //////
    private fun getTrialdata() {
        // Shows a loading dialog and hands it, with this activity, to TrialdataCallback; the reply
        // is handled there, not in this method.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // getClient()!! throws NullPointerException if the client is null; a new service proxy is
        // created on every call, as in every loader below.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Sends only the user id; the callback receives whatever this endpoint returns for it.
        val call = apiService.getbonafideadddata(
                sharedPreferences.getString("userid", "")
        )
        // Enqueues only when a call was built; the dialog is shown before this check.
        if (call != null) {
            call.enqueue(TrialdataCallback(dialog, this))
        }
    }

    /////api data ////////////
    private fun getBonafideGrade() {
        // Fills bonagradearrayList and the abc_spn_passedclass_trial spinner.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideGradedata(
                sharedPreferences.getString("userid", "")
        )
        // Retrofit delivers callbacks on the Android main thread, so the adapter can be set
        // directly inside onResponse.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 is parsed; any other code, for example 404 or 500, just shows the
                // toast.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body once; a read error lands in the
                        // IOException catch. A null body makes !! throw, which neither catch
                        // handles.
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            // getString turns a numeric statusCode 200 into "200", so both forms
                            // pass. A missing or different code leaves the spinner without an
                            // adapter and shows no message.
                            if (mainJson.getString("statusCode") == "200") {
                                // Expected shape:
                                // {"statusCode":"200","Passedgrade":[{"Passedgrade":"..."}]}. If
                                // an entry lacks the key, JSONException stops the loop; beans
                                // already added stay in the list, but the adapter is never set.
                                val category = mainJson.getJSONArray("Passedgrade")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafidepassed = DataBeanBonafidePassedGradeSpinner()
                                    dataBeanbonafidepassed.passedgrade = `object`.getString("Passedgrade")
                                    // Appends without clearing; the list is empty from onCreate
                                    // when the reply arrives.
                                    bonagradearrayList!!.add(dataBeanbonafidepassed)
                                }
                                // The adapter is built from the same list the selection listener
                                // indexes, which keeps positions and beans aligned.
                                val regularLevelsAdapter = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                                abc_spn_passedclass_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached on a network error or when the reply cannot be turned into a response; the
            // call is cancelled and the same toast as a non-200 reply is shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    ////// api data
    private fun getBonafideAttemp() {
        // Fills bonaattemparrayList and abc_spn_totalatamp_trial.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideAttempdata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                // Both the outer array and each entry use the key "atemp"; if
                                // either is missing, JSONException is logged and no adapter is
                                // set.
                                val category = mainJson.getJSONArray("atemp")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafideatemp = DataBeanBonafideAtampSpinner()
                                    dataBeanbonafideatemp.atemp = `object`.getString("atemp")
                                    // Appends to the list created empty in onCreate.
                                    bonaattemparrayList!!.add(dataBeanbonafideatemp)
                                }
                                val regularLevelsAdapter = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                                abc_spn_totalatamp_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    ///// api data
    private fun getBonafideyear() {
        // Fills bonayeararrayList and abc_spn_selectyear_trial.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideYeardata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                // The outer array key is "year" while each entry's field is
                                // "years"; both must match the reply or the spinner stays empty.
                                val category = mainJson.getJSONArray("year")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafideyear = DataBeanBonafideYearSpinner()
                                    dataBeanbonafideyear.years = `object`.getString("years")
                                    // Appends to the list created empty in onCreate.
                                    bonayeararrayList!!.add(dataBeanbonafideyear)
                                }
                                val regularLevelsAdapter = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                                abc_spn_selectyear_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    ///// api data
    private fun getBonafidemonth() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Requests getbonafideClassdata, the same endpoint the two class loaders use, and reads
        // the "month" array from that reply.
        val call = apiService.getbonafideClassdata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                // If this reply has no "month" array, getJSONArray throws
                                // JSONException, which the catch below logs.
                                val category = mainJson.getJSONArray("month")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafidemonth = DataBeanBonafideMonthSpinner()
                                    dataBeanbonafidemonth.month = `object`.getString("month")
                                    // Appends to the list created empty in onCreate.
                                    bonamonthrrayList!!.add(dataBeanbonafidemonth)
                                }
                                // Set only after the whole array parsed without error.
                                val regularLevelsAdapter = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                                abc_spn_month_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    ///// api data
    private fun getBonafidepassedClass() {
        // Same endpoint and parsing as getBonafideClass, but it fills bonapassedclassarrayList and
        // abc_spn_passedsem_trial, so the two spinners offer the same items independently.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideClassdata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                // Reads "start_class" entries, each holding one "stud_class"
                                // string.
                                val category = mainJson.getJSONArray("start_class")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafideClass = DataBeanBonaifideClassSpinner()
                                    dataBeanbonafideClass.stud_class = `object`.getString("stud_class")
                                    // Appends to the list created empty in onCreate.
                                    bonapassedclassarrayList!!.add(dataBeanbonafideClass)
                                }
                                val regularLevelsAdapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                                abc_spn_passedsem_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
    ////api data
    private fun getyearrangeClass() {
        // Fills bonaduringyeararrayList and abc_spn_duringyear_trial.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideYearRangesdata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                // The outer key is "year_range" and each entry's field is
                                // "year_ranges"; a mismatch on either throws JSONException and
                                // leaves the spinner without an adapter.
                                val category = mainJson.getJSONArray("year_range")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanYear = DataBeanBonafideYearRangeSpinner()
                                    dataBeanYear.year_ranges = `object`.getString("year_ranges")
                                    // Appends to the list created empty in onCreate.
                                    bonaduringyeararrayList!!.add(dataBeanYear)
                                }
                                val regularLevelsAdapter = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                                abc_spn_duringyear_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    ///// api data
    private fun getBonafideClass() {
        // Fills bonaclassarrayList and abc_spn_classsem_trial from the "start_class" array.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getbonafideClassdata(
                sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val stringResponse = response.body()!!.string()
                        val mainJson = JSONObject(stringResponse)
                        if (mainJson.has("statusCode")) {
                            if (mainJson.getString("statusCode") == "200") {
                                val category = mainJson.getJSONArray("start_class")
                                for (i in 0 until category.length()) {
                                    val `object` = category.getJSONObject(i)
                                    val dataBeanbonafideClass = DataBeanBonaifideClassSpinner()
                                    dataBeanbonafideClass.stud_class = `object`.getString("stud_class")
                                    // Appends to the list created empty in onCreate.
                                    bonaclassarrayList!!.add(dataBeanbonafideClass)
                                }
                                // From here on the classsem listener can index bonaclassarrayList
                                // by position.
                                val regularLevelsAdapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                                abc_spn_classsem_trial.adapter = regularLevelsAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Same failure handling as the other loaders: cancel, then toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    //////Method for Back press
    fun onBack(view: View) {
        // The View argument is ignored; taking it gives the method the signature a click handler
        // needs.
        onBackPressed()
    }

    ////method for get data for certificate
    private fun gettrial() {
        // Runs only after validation passes. Shows a loading dialog and hands it, with this
        // activity, to GettrialCallback, which handles the reply.
        val dialog = CustomLoadingDialog(this@TrialCertificateActivity)
        dialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Sends the user id, the name, then each spinner's selectedItemPosition as text in the
        // same order validation checks them, then the subjects. Positions, not bean values, are
        // sent: for example, the third month item goes as "2", not as its month string.
        val call = apiService.gettrailcerty(
                sharedPreferences.getString("userid", ""),
                et_bona_fullname_trial.getText().toString(),
                abc_spn_classsem_trial.selectedItemPosition.toString(),
                abc_spn_duringyear_trial.selectedItemPosition.toString(),
                abc_spn_passedsem_trial.selectedItemPosition.toString(),
                abc_spn_month_trial.selectedItemPosition.toString(),
                abc_spn_selectyear_trial.selectedItemPosition.toString(),
                abc_spn_totalatamp_trial.selectedItemPosition.toString(),
                abc_spn_passedclass_trial.selectedItemPosition.toString(),
                et_bona_subjects_trial.getText().toString())
        // call!! throws NullPointerException if no call was built, and by then the dialog is
        // already showing.
        call!!.enqueue(GettrialCallback(dialog, this))
    }
}
