/*
 * Runs one step of the admission form, covering vaccination details. On start it fires three
 * independent requests that fill the blood group, yes/no and vaccine type spinners. When a
 * connection is available it also fires a fourth request that prefills the two dose dates and the
 * certificate number. Each spinner listener copies the chosen item's text into a matching id
 * field, and those ids, the three text fields and the stored userid together make up the save
 * request. All requests run asynchronously through Retrofit callbacks, and a successful save opens
 * AdmissionFormEducationalDetailsActivity and closes this screen.
 */
package com.galvetia.aacacincollege

import android.app.DatePickerDialog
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
import com.galvetia.adapter.DataArrayAdapterVaccineBloodGroupSpinner
import com.galvetia.adapter.DataArrayAdapterVaccineYesNoSpinner
import com.galvetia.adapter.DataArrayAdapterVaccinetypeSpinner
import com.galvetia.adapter.DataBeanVaccinebloodGroupSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanVaccineYesNoSpinner
import com.galvetia.model.DataBeanVaccinetypeSpinner
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Collects the vaccination details of an admission applicant: dose dates, certificate number,
 * blood group, vaccinated yes/no and vaccine type. It prefills what the server already holds and
 * saves the result, then moves on to the semester steps.
 */
class AdmissionVaccineCertificateActivity : AppCompatActivity() {

    /**
     * Scratch values shared by both date pickers. Each click overwrites them with today's date, so
     * a picker always opens on today rather than on the date already in its field.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    lateinit var btn_admission_vaccine_submit: Button
    lateinit var et_avc_first_dose: EditText
    lateinit var et_avc_second_dose: EditText
    lateinit var et_avc_certy_number: EditText
    lateinit var spn_avc_blood_group: Spinner
    lateinit var spn_avc_vaccine_yesno: Spinner
    lateinit var spn_avc_vaccine_type: Spinner
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Values sent by the save. Each id starts from a FastSave entry and is then replaced by its
     * spinner listener. Each list is the same object handed to that spinner's adapter, so index i
     * of the list matches position i of the spinner.
     */
    var vacccine_bg_id: String? = null
    var vaccinearrayList: ArrayList<DataBeanVaccinebloodGroupSpinner>? = null
    var vaccine_yesno_id: String? = null
    var vaccine_yesno_arrayList: ArrayList<DataBeanVaccineYesNoSpinner>? = null
    var vaccine_type_id: String? = null
    var vaccine_type_arrayList: ArrayList<DataBeanVaccinetypeSpinner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_vaccine_certificate)
        // The file name is used exactly as written, leading space included, so only values stored
        // under that same name, such as "userid", are visible here.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        btn_admission_vaccine_submit = findViewById(R.id.btn_admission_vaccine_submit)
        et_avc_first_dose = findViewById(R.id.et_avc_first_dose)
        et_avc_second_dose = findViewById(R.id.et_avc_second_dose)
        et_avc_certy_number = findViewById(R.id.et_avc_certy_number)
        spn_avc_blood_group = findViewById(R.id.spn_avc_blood_group)
        spn_avc_vaccine_yesno = findViewById(R.id.spn_avc_vaccine_yesno)
        spn_avc_vaccine_type = findViewById(R.id.spn_avc_vaccine_type)

        // The button sends the current field and spinner values as they stand; nothing is checked
        // before the request.
        btn_admission_vaccine_submit.setOnClickListener {
            AdmisssionSaveVaccineDetailsApi()
        }
        // The fields are filled only through this picker; the chosen date replaces any prefilled
        // or typed text.
        et_avc_first_dose.setOnClickListener {
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            // DatePickerDialog reports months from 0, hence the +1. The parts are not zero-padded,
            // so month index 2 and day 5 come out as year-3-5, not year-03-05.
            val datePickerDialog = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                et_avc_first_dose.setText("$year-${monthOfYear + 1}-$dayOfMonth")
            }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }
        et_avc_second_dose.setOnClickListener {
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                et_avc_second_dose.setText("${year}-${monthOfYear + 1}-$dayOfMonth")
            }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }

        // The three list requests run whether or not a connection exists. Only the prefill request
        // is guarded, and without a connection a dialog is shown instead.
        getVaccineBloodGroup()
        getVaccineYesNo()
        getVaccineDoseType()
        if(GeneralCode.isConnectingToInternet(this)) {
            getVacacinedetails()
        }else {
            GeneralCode.showDialog(this)
        }
        // These lists are created after the requests above are enqueued. That still works because
        // Retrofit on Android delivers callbacks on the main thread, which can only happen after
        // onCreate returns. Moving these assignments out of onCreate would break the callbacks'
        // `!!` on the lists.
        vacccine_bg_id = FastSave.getInstance().getString("blood_group_spiner", "")
        vaccinearrayList = ArrayList<DataBeanVaccinebloodGroupSpinner>()
        vaccine_yesno_id = FastSave.getInstance().getString("vacin_spiner", "")
        vaccine_yesno_arrayList = ArrayList<DataBeanVaccineYesNoSpinner>()
        vaccine_type_id = FastSave.getInstance().getString("vacin_type_spiner", "")
        vaccine_type_arrayList = ArrayList<DataBeanVaccinetypeSpinner>()

        // Position indexes the backing list directly, so the adapter must show the list in its own
        // order. When an adapter is first set, a Spinner normally reports its first item, which
        // replaces the FastSave value read above.
        spn_avc_blood_group.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                vacccine_bg_id = vaccinearrayList!![position].blood_group_spiner
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        spn_avc_vaccine_yesno.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                vaccine_yesno_id = vaccine_yesno_arrayList!![position].vacin_spiner
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        spn_avc_vaccine_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                vaccine_type_id = vaccine_type_arrayList!![position].vacin_type_spiner
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Shows a loading dialog, posts the form to the save endpoint and reacts to the body's
     * statusCode. Every callback branch dismisses the dialog before showing anything else.
     */
    private fun AdmisssionSaveVaccineDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionVaccineCertificateActivity)
        customLoadingDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Arguments are positional and follow the service method's order: user id, vaccinated,
        // vaccine type, first dose, second dose, certificate number, blood group. Swapping two
        // String arguments would still compile but would send the values under the wrong fields.
        val call = apiService.getSaveAdmissionvaccinedetailsApi(sharedPreferences.getString("userid", ""),
                vaccine_yesno_id!!, vaccine_type_id!!, et_avc_first_dose.text.toString(), et_avc_second_dose.text.toString(),
                et_avc_certy_number.text.toString(), vacccine_bg_id!!)
        call.enqueue(object : Callback<ModelResponseLogin?> {
            override fun onResponse(call: Call<ModelResponseLogin?>, response: Response<ModelResponseLogin?>) {
                // The status comes from the parsed body, not the HTTP code. With no body the safe
                // call yields null, which is not 200, so the outer else handles it.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionVaccineCertificateActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        // The call to finish() removes this screen from the back stack, so
                        // pressing back from the next step does not return here.
                        val intent = Intent(this@AdmissionVaccineCertificateActivity, AdmissionFormEducationalDetailsActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_avc_first_dose, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.black))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // Here response.message() is the HTTP status text, not a field of the body.
                    val snackbar = Snackbar.make(et_avc_first_dose, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.black))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                    snackbar.show()
                }
            }
            // Reached on transport problems such as no connection or a timeout, and also when the
            // body cannot be converted to ModelResponseLogin.
            override fun onFailure(call: Call<ModelResponseLogin?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_avc_first_dose, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.black))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches the applicant's stored admission record and copies the dose dates and certificate
     * number into the text fields. It is the only request here that shows a loading dialog while
     * the screen starts.
     */
    private fun getVacacinedetails() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionVaccineCertificateActivity)
        customLoadingDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        if (call != null) {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Only the three text fields are prefilled from this record. The
                            // spinners get their starting values from FastSave and their adapters
                            // instead.
                            et_avc_first_dose.setText(response.body()!!.first_does)
                            et_avc_second_dose.setText(response.body()!!.second_does)
                            et_avc_certy_number.setText(response.body()!!.vacin_no)
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_avc_first_dose, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(
                                            this@AdmissionVaccineCertificateActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(
                                            this@AdmissionVaccineCertificateActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(
                                            this@AdmissionVaccineCertificateActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        // Prefers the body's own message when a body exists, and otherwise falls
                        // back to the HTTP status text.
                        val snackbar = Snackbar.make(et_avc_first_dose, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                        R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                        R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                        R.color.md_white_1000))
                        snackbar.show()
                    }
                }
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_avc_first_dose, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                    R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                    R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionVaccineCertificateActivity,
                                    R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Loads the blood group choices as raw JSON and builds the spinner adapter from them. The call
     * is sent with the user id but no loading dialog.
     */
    private fun getVaccineBloodGroup() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getVaccineBloodgroupList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 is parsed. Any other code shows a toast and leaves the spinner
                // without an adapter.
                if (response.code() == 200) {
                    try {
                        // ResponseBody.string() reads and closes the stream, so the body can be
                        // read only once. A read failure lands in the IOException catch.
                        val json = JSONObject(response.body()!!.string())
                        // JSONObject.getString turns a numeric 200 into "200", so this matches
                        // whether the server sends the status as a number or as a string. Any
                        // other status skips the whole block without showing a message.
                        if (json.has("statusCode") && json.getString("statusCode") == "200") {
                            // The array and each of its items share the key "blood_group_spiner".
                            // A missing key throws JSONException, which abandons the loop and
                            // leaves the adapter unset.
                            val jsonArray = json.getJSONArray("blood_group_spiner")
                            for (i in 0 until jsonArray.length()) {
                                val bloodgroup = jsonArray.getJSONObject(i)
                                val data = DataBeanVaccinebloodGroupSpinner()
                                data.blood_group_spiner = bloodgroup.getString("blood_group_spiner")
                                // Items are appended and the list is never cleared, so running
                                // this fetch twice would show every entry twice.
                                vaccinearrayList!!.add(data)
                            }
                            // The adapter receives the same list object the selection listener
                            // indexes, which keeps the spinner positions and the list indexes in
                            // step.
                            val adapter = DataArrayAdapterVaccineBloodGroupSpinner(applicationContext, vaccinearrayList as MutableList<DataBeanVaccinebloodGroupSpinner>?)
                            spn_avc_blood_group.adapter = adapter

                        }
                    } catch (e: JSONException) {
                        // Parse and read errors are only logged; the user sees no message and the
                        // spinner stays empty.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionVaccineCertificateActivity,"Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancelling an already failed call has no further effect.
                call.cancel()
                Toast.makeText(this@AdmissionVaccineCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Works the same way as the blood group loader, but reads the "vacin_spiner" array and fills
     * the yes/no spinner.
     */
    private fun getVaccineYesNo() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getVaccineYesNOList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode") && json.getString("statusCode") == "200") {
                            // Both the array and its items use the key "vacin_spiner", which is
                            // also the field the yes/no listener copies into vaccine_yesno_id.
                            val jsonArray = json.getJSONArray("vacin_spiner")
                            for (i in 0 until jsonArray.length()) {
                                val vaccinelist = jsonArray.getJSONObject(i)
                                val data = DataBeanVaccineYesNoSpinner()
                                data.vacin_spiner = vaccinelist.getString("vacin_spiner")
                                vaccine_yesno_arrayList!!.add(data)
                            }
                            val adapter = DataArrayAdapterVaccineYesNoSpinner(applicationContext, vaccine_yesno_arrayList as MutableList<DataBeanVaccineYesNoSpinner?>?)
                            spn_avc_vaccine_yesno.adapter = adapter
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionVaccineCertificateActivity,"Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionVaccineCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Works the same way as the blood group loader, but reads the "vacin_type_spiner" array and
     * fills the vaccine type spinner.
     */
    private fun getVaccineDoseType() {
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getVaccineTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode") && json.getString("statusCode") == "200") {
                            val jsonArray = json.getJSONArray("vacin_type_spiner")
                            for (i in 0 until jsonArray.length()) {
                                val vaccinetype = jsonArray.getJSONObject(i)
                                val data = DataBeanVaccinetypeSpinner()
                                // The text stored here is exactly what vaccine_type_id receives
                                // when the item is chosen and what the save request sends.
                                data.vacin_type_spiner = vaccinetype.getString("vacin_type_spiner")
                                vaccine_type_arrayList!!.add(data)
                            }
                            val adapter = DataArrayAdapterVaccinetypeSpinner(applicationContext, vaccine_type_arrayList as MutableList<DataBeanVaccinetypeSpinner?>?)
                            spn_avc_vaccine_type.adapter = adapter

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionVaccineCertificateActivity,"Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionVaccineCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Public with a single View parameter, the signature an android:onClick attribute needs. It
     * behaves exactly like the system back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
