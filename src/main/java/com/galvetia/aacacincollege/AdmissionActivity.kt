/*
 * Shows the first page of an admission form, prefills it from the server and posts it back.
 * onCreate binds the views, seeds five selection ids from FastSave and attaches a listener to each
 * spinner. It then starts six asynchronous Retrofit calls: five lookups that fill the gender,
 * marital status, category, handicap and minority spinners, and one that fills the text fields.
 * Each lookup appends parsed items to a list that both backs its spinner's adapter and is indexed
 * by that spinner's listener to update the matching id. The next button runs validation, which,
 * once every check passes, posts all fields and the five ids and opens the contact details screen.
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
import com.galvetia.adapter.DataArrayAdapterAdmissionCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionGenderCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionHandicapSpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionMinoritySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionmatiralCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCatagorySpinner
import com.galvetia.model.DataBeanGenderSpinner
import com.galvetia.model.DataBeanHandicapSpinner
import com.galvetia.model.DataBeanMaritalStatusSpinner
import com.galvetia.model.DataBeanMinoritySpinner
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

/**
 * All form state lives in this activity's own fields: view references bound once in onCreate, and
 * for each spinner a list of items plus the id string last taken from it.
 */
class AdmissionActivity : AppCompatActivity() {
    /**
     * Opened in onCreate. Every network method reads the stored userid from it with an empty
     * default, so a missing entry sends an empty userid instead of failing on the device.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * All of these are lateinit and bound by findViewById in onCreate. Reading one before that
     * binding throws UninitializedPropertyAccessException.
     */
    lateinit var et_adm_surname: EditText
    lateinit var et_adm_enrolmentno: EditText
    lateinit var et_adm_firstname: EditText
    lateinit var et_adm_fathername: EditText
    lateinit var et_adm_mothername: EditText
    lateinit var et_edm_fullname: EditText
    lateinit var et_edm_fatherfullname: EditText
    lateinit var et_edm_fathermobile: EditText
    lateinit var et_edm_occupation: EditText
    lateinit var et_adm_income: EditText
    lateinit var et_adm_subcast: EditText
    lateinit var et_edm_ccno: EditText
    lateinit var et_edm_birthplace: EditText
    lateinit var et_edm_birthdate: EditText
    lateinit var et_adm_noncreamylayer: EditText
    /**
     * These spinners get their adapters only when their lookup replies arrive, so each shows no
     * items until then.
     */
    lateinit var spn_ad_gender: Spinner
    lateinit var spn_ad_marital_status: Spinner
    lateinit var spn_ad_category: Spinner
    lateinit var spn_ad_handicap: Spinner
    lateinit var spn_ad_minority: Spinner
    /**
     * Shows the class and semester from the user details reply. For example, _class "BCom" and
     * semester "3" become "BCom SEM 3".
     */
    lateinit var tv_ad_class: TextView
    /**
     * Its click listener only calls validation, so every save passes the checks there first.
     */
    lateinit var btn_admission_next: Button

    /**
     * Each list and id pair works together. The list is filled by the matching get...data call and
     * given to the spinner adapter. The id takes the string of the selected item and is what
     * AdmisssionSaveDetailsApi sends.
     */
    var genderarrayList: ArrayList<DataBeanGenderSpinner>? = null
    /**
     * Seeded from FastSave in onCreate, then overwritten by the gender spinner listener.
     */
    var gender_id: String? = null
    var maritalstatusarrayList: ArrayList<DataBeanMaritalStatusSpinner>? = null
    var maritalstatus_id: String? = null
    /**
     * Starts null and is created in onCreate before any request begins, which the !! in
     * getcatagorydata and in the listener depend on.
     */
    var catagoryarrayList: ArrayList<DataBeanCatagorySpinner>? = null
    var catogary_id: String? = null
    var handicaparrayList: ArrayList<DataBeanHandicapSpinner>? = null
    var handicap_id: String? = null
    var minorityarrayList: ArrayList<DataBeanMinoritySpinner>? = null
    var minority_id: String? = null

    /**
     * The order of steps matters. The layout must be set before findViewById, and each list must
     * exist before the request whose callback appends to it is queued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission)

        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = getSharedPreferences(" logindata", 0)

        et_adm_surname = findViewById<EditText>(R.id.et_adm_surname)
        et_adm_enrolmentno = findViewById<EditText>(R.id.et_adm_enrolmentno)
        et_adm_firstname = findViewById<EditText>(R.id.et_adm_firstname)
        et_adm_fathername = findViewById<EditText>(R.id.et_adm_fathername)
        et_adm_mothername = findViewById<EditText>(R.id.et_adm_mothername)
        et_edm_fullname = findViewById<EditText>(R.id.et_edm_fullname)
        et_edm_fatherfullname = findViewById<EditText>(R.id.et_edm_fatherfullname)
        et_edm_fathermobile = findViewById<EditText>(R.id.et_edm_fathermobile)
        et_edm_occupation = findViewById<EditText>(R.id.et_edm_occupation)
        et_adm_income = findViewById<EditText>(R.id.et_adm_income)
        et_adm_subcast = findViewById<EditText>(R.id.et_adm_subcast)
        et_edm_ccno = findViewById<EditText>(R.id.et_edm_ccno)
        et_edm_birthplace = findViewById<EditText>(R.id.et_edm_birthplace)
        et_edm_birthdate = findViewById<EditText>(R.id.et_edm_birthdate)
        et_adm_noncreamylayer = findViewById<EditText>(R.id.et_adm_noncreamylayer)
        spn_ad_gender = findViewById<Spinner>(R.id.spn_ad_gender)
        spn_ad_marital_status = findViewById<Spinner>(R.id.spn_ad_marital_status)
        spn_ad_category = findViewById<Spinner>(R.id.spn_ad_category)
        spn_ad_handicap = findViewById<Spinner>(R.id.spn_ad_handicap)
        spn_ad_minority = findViewById<Spinner>(R.id.spn_ad_minority)
        tv_ad_class = findViewById<TextView>(R.id.tv_ad_class)
        btn_admission_next = findViewById<Button>(R.id.btn_admission_next)

        // Starting ids come from FastSave with "" as the default. They hold only until the spinner
        // reports a selection.
        gender_id = FastSave.getInstance().getString("gender_spiner", "")
        // Created here, before getgenderdata runs, so its callback can append with !!.
        genderarrayList = ArrayList()

        maritalstatus_id = FastSave.getInstance().getString("marital_spiner", "")
        maritalstatusarrayList = ArrayList()

        catogary_id = FastSave.getInstance().getString("catagory_spiner", "")

        catagoryarrayList = ArrayList()

        handicap_id = FastSave.getInstance().getString("handicap_spiner", "");
        handicaparrayList = ArrayList()

        minority_id = FastSave.getInstance().getString("minority_spiner", "");
        minorityarrayList = ArrayList()

        // Position i indexes the same list the adapter was built from, so spinner rows and list
        // items line up one to one. Setting an adapter with items makes the spinner report its
        // first selection here, which replaces the FastSave value with the first item's string.
        spn_ad_gender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // gender_spiner is the value string parsed from the reply in getgenderdata.
                gender_id = genderarrayList!![i].gender_spiner
            }

            // Leaves gender_id as it was when the selection is cleared.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Same pattern as the gender spinner: the selected row's marital_spiner string becomes
        // maritalstatus_id.
        spn_ad_marital_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                maritalstatus_id = maritalstatusarrayList!![i].marital_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Same pattern: the selected row's catagory_spiner string becomes catogary_id.
        spn_ad_category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                catogary_id = catagoryarrayList!![i].catagory_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Same pattern: the selected row's handicap_spiner string becomes handicap_id.
        spn_ad_handicap.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                handicap_id = handicaparrayList!![i].handicap_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Same pattern: the selected row's minority_spiner string becomes minority_id.
        spn_ad_minority.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                minority_id = minorityarrayList!![i].minority_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        // Each of the six requests has its own connectivity check. Once queued, they run
        // concurrently and their replies may arrive in any order; each spinner fills on its own.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getgenderdata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }


        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getmaritaldata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getcatagorydata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            gethandicapdata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getminoritydata()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }

        // Unlike the five lookups, this request also shows a loading dialog until its reply or
        // failure.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {
            getuserdetails()
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }


        btn_admission_next?.setOnClickListener {
            validation()
        }

    }


    /**
     * Checks fields in a fixed order and stops at the first failure, showing one black snackbar
     * anchored to that field. AdmisssionSaveDetailsApi is called only when every check passes.
     * et_adm_enrolmentno, et_adm_firstname, et_edm_fullname, et_edm_ccno and et_adm_noncreamylayer
     * are not checked, so they may be sent as they are.
     */
    private fun validation() {
        // When offline, no field is checked and only the dialog is shown.
        if (GeneralCode.isConnectingToInternet(this@AdmissionActivity)) {

            // GeneralCode.isEmptyString decides what counts as empty for every text check below.
            if (GeneralCode.isEmptyString(et_adm_surname.text.toString())) {
                // Anchoring the snackbar to the failing field places it in that field's window.
                val snackbar = Snackbar.make(et_adm_surname, "Please Enter Your Surname", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_adm_fathername.text.toString())) {
                val snackbar = Snackbar.make(et_adm_fathername, "Please Enter Father's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_adm_mothername.text.toString())) {
                val snackbar = Snackbar.make(et_adm_mothername, "Please Enter Mother's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_edm_fatherfullname.text.toString())) {
                val snackbar = Snackbar.make(et_edm_fatherfullname, "Please Enter Father's Full Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_edm_fathermobile.text.toString())) {
                val snackbar = Snackbar.make(et_edm_fathermobile, "Please Enter Father's Mobile Number...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if(GeneralCode.isEmptyString(et_edm_occupation.text.toString())) {
                val snackbar = Snackbar.make(et_edm_occupation, "Please Enter Father's Occupation...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_adm_income.text.toString())) {
                val snackbar = Snackbar.make(et_adm_income, "Please Enter Yearly Income...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(spn_ad_gender.selectedItemPosition.toString())) {
                val snackbar = Snackbar.make(spn_ad_gender, "Please Select Gender...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(spn_ad_marital_status.selectedItemPosition.toString())) {
                val snackbar = Snackbar.make(spn_ad_marital_status, "Please Select Marital Status...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(spn_ad_category.selectedItemPosition.toString())) {
                val snackbar = Snackbar.make(spn_ad_category, "Please Select Catagory...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_adm_subcast.text.toString())) {
                val snackbar = Snackbar.make(et_adm_subcast, "Please Enter Sabcast...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(spn_ad_handicap.selectedItemPosition.toString())) {
                val snackbar = Snackbar.make(spn_ad_handicap, "Please Select handicap....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_edm_birthplace.text.toString())) {
                val snackbar = Snackbar.make(et_edm_birthplace, "Please Enter BirthPlace....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_edm_birthdate.text.toString())) {
                val snackbar = Snackbar.make(et_edm_birthdate, "Please Enter BirthDate....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(spn_ad_minority.selectedItemPosition.toString())) {
                val snackbar = Snackbar.make(spn_ad_minority, "Please Select Minority....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                snackbar.show()
            } else {
                // Reached only when no earlier branch matched.
                AdmisssionSaveDetailsApi()
            }
        } else {
            GeneralCode.showDialog(this@AdmissionActivity)
        }
    }

    /**
     * Shows a loading dialog, reads every text field and the five ids, and posts them in one call
     * together with the stored userid. The arguments are positional, so their order must match the
     * parameters of getSaveAdmissionApi in NetworkService. The ids are forced with !!, so a null
     * id throws NullPointerException here, before the call is queued.
     */
    private fun AdmisssionSaveDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionActivity)
        customLoadingDialog.show()
        // NetworkClient.client is forced with !!, so it must already exist when this runs.
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        // An empty string is sent if no userid is stored.
        val userid = sharedPreferences.getString("userid", "")

        val surname: String = et_adm_surname.getText().toString()
        val enrolmentno: String = et_adm_enrolmentno.getText().toString()
        val firstname: String = et_adm_firstname.getText().toString()
        val fathername: String = et_adm_fathername.getText().toString()
        val mothername: String = et_adm_mothername.getText().toString()
        val fullname: String = et_edm_fullname.getText().toString()
        val fatherfullname: String = et_edm_fatherfullname.getText().toString()
        val fathermobile: String = et_edm_fathermobile.getText().toString()
        val occupation: String = et_edm_occupation.getText().toString()
        val income: String = et_adm_income.getText().toString()
        val subcast: String = et_adm_subcast.getText().toString()
        val ccno: String = et_edm_ccno.getText().toString()
        val birthplace: String = et_edm_birthplace.getText().toString()
        val birthdate: String = et_edm_birthdate.getText().toString()
        val noncreamylayer: String = et_adm_noncreamylayer.getText().toString()
        val genderId: String? = gender_id
        val marital_status: String? = maritalstatus_id
        val catagary: String? = catogary_id
        val handicap: String? = handicap_id
        val minority: String? = minority_id

        val call: Call<ModelResponseLogin> = networkService.getSaveAdmissionApi(
            userid, surname, enrolmentno, firstname, fathername, mothername,
            fullname, fatherfullname, fathermobile, occupation, income, subcast,
            ccno, birthplace, birthdate, noncreamylayer, genderId!!, marital_status!!, catagary!!, handicap!!, minority!!
        )
        // Retrofit on Android delivers these callbacks on the main thread, so the dialog, toast
        // and views can be used directly.
        call.enqueue(object : Callback<ModelResponseLogin?> {
            override fun onResponse(
                call: Call<ModelResponseLogin?>?,
                response: Response<ModelResponseLogin?>
            ) {
                // Success is judged by the statusCode inside the reply body, not by the HTTP code.
                // A null body, such as on an HTTP error, fails this comparison and goes to the
                // outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before finish, because a dialog still showing
                        // when its activity is destroyed leaks its window.
                        customLoadingDialog.dismiss()
                        // The server's own message is shown as the success toast.
                        Toast.makeText(this@AdmissionActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent =
                            Intent(this@AdmissionActivity, AdmissionFormContactDetailsActivity::class.java)
                        startActivity(intent)
                        // finish() removes this screen from the back stack, so pressing Back on
                        // the contact details screen does not reopen this form.
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_adm_surname, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                        // snackbar_text is the Material id of the snackbar's message view. Its
                        // colour is set here because setActionTextColor only affects an action
                        // button.
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // response.message() is the HTTP reason phrase. For example, a 500 reply
                    // typically shows "Internal Server Error".
                    val snackbar = Snackbar.make(et_adm_surname, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Called for network errors or when the reply cannot be converted to
            // ModelResponseLogin. The Throwable is not shown; the user sees a fixed message
            // instead.
            override fun onFailure(call: Call<ModelResponseLogin?>?, t: Throwable?) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_adm_surname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.black))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.white))
                snackbar.show()
            }
        })


    }

    /**
     * Calls getAdmissiongenderdetails with the userid and parses the raw body with org.json. Only
     * when the body's statusCode reads "200" does it append one DataBeanMinoritySpinner per
     * element of the minority_spiner array and set a new adapter on spn_ad_minority. The other
     * four lookups follow the same steps and differ only in the array key, bean type, list and
     * spinner they use.
     */
    private fun getminoritydata() {
        // Each lookup creates its own service from the shared client.
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(userid)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // response.code() is the HTTP status. Anything but 200 shows a toast and leaves
                // the spinner without items.
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        // ResponseBody.string() reads the whole stream and closes it, so it can be
                        // called only once per response.
                        val json = responseBody!!.string()
                        val jsonObj = JSONObject(json)
                        // getString turns a number into text, so both {"statusCode":200} and
                        // {"statusCode":"200"} pass. Any other value skips the parsing silently,
                        // with no message.
                        if (jsonObj.has("statusCode") && jsonObj.getString("statusCode") == "200") {

                            // getJSONArray and getString throw JSONException when a key is
                            // missing. IOException and JSONException are caught here, so a
                            // malformed reply is only logged.
                            val jsArray: JSONArray = jsonObj.getJSONArray("minority_spiner")

                            // Each element must be an object carrying its own minority_spiner
                            // string. For example,
                            // {"minority_spiner":[{"minority_spiner":"X"},{"minority_spiner":"Y"}]}
                            // yields two items, X and Y, in that order.
                            for (i in 0 until jsArray.length()) {
                                val jsObj: JSONObject = jsArray.getJSONObject(i)
                                val minority: DataBeanMinoritySpinner = DataBeanMinoritySpinner()
                                minority.minority_spiner = jsObj.getString("minority_spiner")
                                // Items are appended and never cleared, so the list stays in step
                                // with the spinner only while this request runs once per activity
                                // instance.
                                minorityarrayList!!.add(minority)
                            }

                            // The adapter is built with applicationContext rather than this
                            // activity.
                            val adapterGenderCategorySpinner = DataArrayAdapterAdmissionMinoritySpinner(
                                applicationContext,
                                minorityarrayList!!
                            )
                            // Setting the adapter makes the spinner report its first row to the
                            // listener, so minority_id becomes that row's string.
                            spn_ad_minority.adapter = adapterGenderCategorySpinner

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Network or conversion failure: the spinner gets no items and minority_id keeps its
            // FastSave value.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getminoritydata, reading the handicap_spiner array into handicaparrayList and
     * spn_ad_handicap.
     */
    private fun gethandicapdata() {
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(userid)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // A non-200 HTTP status leaves spn_ad_handicap without items and handicap_id at
                // its FastSave value.
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        val json = responseBody!!.string()
                        val jsonObj = JSONObject(json)
                        if (jsonObj.has("statusCode") && jsonObj.getString("statusCode") == "200") {

                            // If this key is missing, the JSONException is caught below and the
                            // spinner stays without items.
                            val jsArray: JSONArray = jsonObj.getJSONArray("handicap_spiner")

                            for (i in 0 until jsArray.length()) {
                                val jsObj: JSONObject = jsArray.getJSONObject(i)
                                val handicap: DataBeanHandicapSpinner = DataBeanHandicapSpinner()
                                // Each element supplies one handicap_spiner string; that string is
                                // later read by the spinner listener into handicap_id.
                                handicap.handicap_spiner = jsObj.getString("handicap_spiner")
                                handicaparrayList!!.add(handicap)
                            }

                            val adapterGenderCategorySpinner = DataArrayAdapterAdmissionHandicapSpinner(
                                applicationContext,
                                handicaparrayList!!
                            )
                            // Once set, the spinner reports its first row, so handicap_id takes
                            // that row's string.
                            spn_ad_handicap.adapter = adapterGenderCategorySpinner

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On failure no adapter is ever set, so the handicap spinner shows nothing.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getminoritydata, reading the catagory_spiner array into catagoryarrayList and
     * spn_ad_category.
     */
    private fun getcatagorydata() {
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(userid)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        val json = responseBody!!.string()
                        val jsonObj = JSONObject(json)
                        // The statusCode gate is the same as in the other lookups: a numeric or
                        // text 200 passes.
                        if (jsonObj.has("statusCode") && jsonObj.getString("statusCode") == "200") {

                            val jsArray: JSONArray = jsonObj.getJSONArray("catagory_spiner")

                            // For example, [{"catagory_spiner":"A"},{"catagory_spiner":"B"}] gives
                            // rows A and B at positions 0 and 1, which the listener maps back to
                            // catagoryarrayList[0] and catagoryarrayList[1].
                            for (i in 0 until jsArray.length()) {
                                val jsObj: JSONObject = jsArray.getJSONObject(i)
                                val catagory: DataBeanCatagorySpinner = DataBeanCatagorySpinner()
                                catagory.catagory_spiner = jsObj.getString("catagory_spiner")
                                catagoryarrayList!!.add(catagory)
                            }

                            val adapterCategorySpinner = DataArrayAdapterAdmissionCategorySpinner(
                                applicationContext,
                                catagoryarrayList!!
                            )
                            // Setting the adapter makes the spinner report its first row, so
                            // catogary_id becomes "A" in the example above.
                            spn_ad_category.adapter = adapterCategorySpinner

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getminoritydata, reading the marital_spiner array into maritalstatusarrayList
     * and spn_ad_marital_status.
     */
    private fun getmaritaldata() {
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(userid)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        val json = responseBody!!.string()
                        val jsonObj = JSONObject(json)
                        if (jsonObj.has("statusCode") && jsonObj.getString("statusCode") == "200") {

                            // The array key matches the field name read from each element on the
                            // next lines.
                            val jsArray: JSONArray = jsonObj.getJSONArray("marital_spiner")

                            for (i in 0 until jsArray.length()) {
                                val jsObj: JSONObject = jsArray.getJSONObject(i)
                                val maritalstatus: DataBeanMaritalStatusSpinner = DataBeanMaritalStatusSpinner()
                                // A missing marital_spiner in any element throws JSONException,
                                // which stops the loop and skips setting the adapter. Items
                                // already added stay in the list.
                                maritalstatus.marital_spiner = jsObj.getString("marital_spiner")
                                maritalstatusarrayList!!.add(maritalstatus)
                            }

                            val adaptermaritalstatusCategorySpinner = DataArrayAdapterAdmissionmatiralCategorySpinner(
                                applicationContext,
                                maritalstatusarrayList!!
                            )
                            // The spinner then reports its first row, so maritalstatus_id becomes
                            // that row's string.
                            spn_ad_marital_status.adapter = adaptermaritalstatusCategorySpinner

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getminoritydata, reading the gender_spiner array into genderarrayList and
     * spn_ad_gender.
     */
    private fun getgenderdata() {
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(userid)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()
                        val json = responseBody!!.string()
                        val jsonObj = JSONObject(json)
                        // Only a statusCode that reads "200" leads to parsing; any other value
                        // leaves the spinner without items and shows no message.
                        if (jsonObj.has("statusCode") && jsonObj.getString("statusCode") == "200") {

                            val jsArray: JSONArray = jsonObj.getJSONArray("gender_spiner")

                            for (i in 0 until jsArray.length()) {
                                val jsObj: JSONObject = jsArray.getJSONObject(i)
                                val gender: DataBeanGenderSpinner = DataBeanGenderSpinner()
                                // For example, {"gender_spiner":"M"} becomes one
                                // DataBeanGenderSpinner whose gender_spiner is "M".
                                gender.gender_spiner = jsObj.getString("gender_spiner")
                                genderarrayList!!.add(gender)
                            }

                            val adapterGenderCategorySpinner = DataArrayAdapterAdmissionGenderCategorySpinner(
                                applicationContext,
                                genderarrayList!!
                            )
                            // The spinner then reports row 0, so gender_id becomes the first
                            // parsed string.
                            spn_ad_gender.adapter = adapterGenderCategorySpinner

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Prefills the text fields and the class label with the details the server holds for this
     * userid, while a loading dialog shows. It does not touch the spinners or their ids, which
     * come from their own lookups. Because enqueue is called with ?., no request is made if
     * getAdmissionuserdetails returns null.
     */
    private fun getuserdetails() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionActivity)
        customLoadingDialog.show()
        val networkService = NetworkClient.client!!.create<NetworkService>(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid", "")
        // The reply is converted by Retrofit into ModelResponseAdmissionUserDetails rather than
        // parsed by hand as in the lookups.
        val call: Call<ModelResponseAdmissionUserDetails>? = networkService.getAdmissionuserdetails(userid)
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {
                // A null body, such as on an HTTP error, makes this comparison false, so control
                // goes to the else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Each setText replaces whatever the user may already have typed, since
                        // this reply can arrive after the form is shown.
                        et_adm_surname.setText(response.body()!!.surname)
                        et_adm_enrolmentno.setText(response.body()!!.enrolment_no)
                        et_adm_firstname.setText(response.body()!!.first_name)
                        et_adm_fathername.setText(response.body()!!.father_name)
                        et_adm_mothername.setText(response.body()!!.mother_name)
                        // Full name is built from three reply fields joined by single spaces. For
                        // example, surname "S", first_name "F" and father_name "P" give "S F P".
                        et_edm_fullname.setText(response.body()!!.surname + " " + response.body()!!.first_name + " " + response.body()!!.father_name)
                        et_edm_fatherfullname.setText(response.body()!!.father_full_name)
                        et_edm_fathermobile.setText(response.body()!!.father_mobile)
                        et_edm_occupation.setText(response.body()!!.father_occupation)
                        et_adm_income.setText(response.body()!!.yearly_income)
                        et_adm_subcast.setText(response.body()!!.subcast)
                        // The certificate-number field is filled from the ccno property of the
                        // reply.
                        et_edm_ccno.setText(response.body()!!.ccno)
                        et_edm_birthplace.setText(response.body()!!.birth_place)
                        et_edm_birthdate.setText(response.body()!!.birthdate)
                        et_adm_noncreamylayer.setText(response.body()!!.non_creamy_certi_no)
                        // For example, _class "BSc" and semester "2" give "BSc SEM 2".
                        tv_ad_class.setText(response.body()!!._class + " SEM "+ response.body()!!.semester)

                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_adm_surname, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // Prefers the message from the body. When the body is null, it falls back to
                    // the HTTP reason phrase, such as "Not Found" for a 404.
                    val snackbar = Snackbar.make(et_adm_surname, response.body()?.let { it.message.toString() } ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network or conversion failure: the dialog is dismissed and the fields keep their
            // layout defaults.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_adm_surname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@AdmissionActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Has the public single-View form that a layout's android:onClick attribute requires, and
     * gives the same result as the system Back action.
     */
    public fun onBack(view: View) {
        onBackPressed()
    }

}
