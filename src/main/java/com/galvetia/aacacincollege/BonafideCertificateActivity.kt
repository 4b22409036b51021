/*
 * Collects a student's details for a bonafide certificate request, fills seven dropdowns from the
 * server, and submits the form. onCreate binds the views and seeds each dropdown's selected value
 * from FastSave. It then attaches selection listeners and starts eight requests: one for the
 * student's saved data and seven that each append entries to one list and then install that list
 * as a spinner's adapter. Each spinner listener reads its value by position from the same list its
 * loader filled, so a list and its adapter must stay paired. The submit listener runs validation,
 * which stops at the first empty field with a snackbar and otherwise calls getbonafide to send the
 * form with the stored user id.
 */
package com.galvetia.aacacincollege

import android.app.DatePickerDialog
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
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.util.Calendar

/**
 * All form state lives in fields of this instance: views bound in onCreate, one list per
 * server-filled spinner, and one selected value per spinner. The selected values are written by
 * the selection listeners and seeded from FastSave; the lists are written only by the loader
 * callbacks.
 */
class BonafideCertificateActivity : AppCompatActivity() {

    /**
     * Opened in onCreate. Only its userid entry is read, and that value is passed as the first
     * argument of every request this activity makes: the submit, the saved-data fetch and all
     * seven spinner loaders.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var btn_Bonafide_submit: Button

    /**
     * These views are lateinit, so touching any of them before onCreate binds it throws
     * UninitializedPropertyAccessException. The loader callbacks and validation all dereference
     * them, which is why binding happens before any listener or request is set up.
     */
    lateinit var et_bona_fullname: EditText
    /**
     * The seven spinners start with no adapter. Each one receives an adapter only when its loader
     * gets HTTP 200 with a JSON statusCode of 200 and parses its array without a JSONException.
     */
    lateinit var abc_spn_classsem: Spinner
    lateinit var abc_spn_duringyear: Spinner
    lateinit var abc_spn_passedsem: Spinner
    lateinit var abc_spn_month: Spinner
    lateinit var abc_spn_selectyear: Spinner
    lateinit var abc_spn_totalatamp: Spinner
    lateinit var abc_spn_passedclass: Spinner
    lateinit var et_bona_subjects: EditText
    lateinit var year1_bonafide: EditText
    lateinit var class1bonafide: EditText
    lateinit var f_term1bonafide: EditText
    lateinit var s_term1bonafide: EditText
    lateinit var year2bonafide: EditText
    lateinit var class2bonafide: EditText
    lateinit var f_term2bonafide: EditText
    lateinit var s_term2bonafide: EditText
    lateinit var year3bonafide: EditText
    lateinit var class3bonafide: EditText
    lateinit var f_term3bonafide: EditText
    lateinit var s_term3bonafide: EditText
    lateinit var et_abc_datepicker: EditText
    lateinit var participatedbonafide: EditText
    lateinit var universitybonafide: EditText
    lateinit var teambonafide: EditText

    /**
     * Backing list for abc_spn_classsem, filled by getBonafideClass. Its listener indexes this
     * list by spinner position, so it must be the very list the adapter wraps; swapping in another
     * list would make positions point at the wrong entries.
     */
    var bonaclassarrayList: java.util.ArrayList<DataBeanBonaifideClassSpinner>? = null
    /**
     * Current class value for abc_spn_classsem. It is seeded from FastSave in onCreate and
     * overwritten with the stud_class of each selection.
     */
    var bona_class_id: String? = null

    /**
     * Backing list for abc_spn_duringyear, filled by getyearrangeClass from the year_range array;
     * the duringyear listener indexes it by position.
     */
    var bonaduringyeararrayList: java.util.ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bona_duringyear_id: String? = null

    /**
     * Backing list for abc_spn_month, filled by getBonafidemonth; the month listener reads the
     * month string at the selected position.
     */
    var bonamonthrrayList: java.util.ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bona_month_id: String? = null

    /**
     * Backing list for abc_spn_selectyear, filled by getBonafideyear; each entry carries the years
     * string of one array element.
     */
    var bonayeararrayList: java.util.ArrayList<DataBeanBonafideYearSpinner>? = null
    var bona_year_id: String? = null

    /**
     * Backing list for abc_spn_passedclass, which getBonafideGrade fills. Its listener writes the
     * selected entry's passedgrade into bona_grade_id.
     */
    var bonagradearrayList: java.util.ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    var bona_grade_id: String? = null

    /**
     * Backing list for abc_spn_totalatamp, filled by getBonafideAttemp; each entry holds the atemp
     * string of one array element.
     */
    var bonaattemparrayList: java.util.ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bona_attemp_id: String? = null

    /**
     * Backing list for abc_spn_passedsem. It is kept separate from bonaclassarrayList even though
     * both are filled from a start_class array, so each spinner's listener indexes only the list
     * behind its own adapter.
     */
    var bonapassedclassarrayList: java.util.ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bona_passedclass_id: String? = null

    /**
     * Today's date, refreshed on every tap of the date field and used only as the date the picker
     * opens on.
     */
    private var mYear = 0
    private var mDay = 0
    private var mMonth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below; otherwise every lookup finds
        // no view.
        setContentView(R.layout.activity_bonafide_certificate)



        // Private preferences file from which the userid used by every request in this activity is
        // read.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)


        // Every view is bound here, before listeners are attached or requests start, because the
        // callbacks and validation below dereference these lateinit fields.
        abc_spn_classsem = findViewById(R.id.abc_spn_classsem)
        abc_spn_month =  findViewById(R.id.abc_spn_month)
        abc_spn_passedsem = findViewById(R.id.abc_spn_passedsem)
        abc_spn_selectyear = findViewById(R.id.abc_spn_selectyear)
        abc_spn_duringyear = findViewById(R.id.abc_spn_duringyear)
        abc_spn_totalatamp = findViewById(R.id.abc_spn_totalatamp)
        abc_spn_passedclass =  findViewById(R.id.abc_spn_passedclass)

        btn_Bonafide_submit =  findViewById(R.id.btn_Bonafide_submit)
        et_abc_datepicker = findViewById(R.id.et_abc_datepicker)
        et_bona_fullname = findViewById(R.id.et_bona_fullname)
        et_bona_subjects =  findViewById(R.id.et_bona_subjects)
        year1_bonafide =  findViewById(R.id.year1_bonafide)
        class1bonafide =  findViewById(R.id.class1bonafide)
        f_term1bonafide = findViewById(R.id.f_term1bonafide)
        s_term1bonafide = findViewById(R.id.s_term1bonafide)
        year2bonafide =  findViewById(R.id.year2bonafide)
        class2bonafide =  findViewById(R.id.class2bonafide)
        f_term2bonafide = findViewById(R.id.f_term2bonafide)
        s_term2bonafide = findViewById(R.id.s_term2bonafide)
        year3bonafide =  findViewById(R.id.year3bonafide)
        class3bonafide =  findViewById(R.id.class3bonafide)
        f_term3bonafide = findViewById(R.id.f_term3bonafide)
        s_term3bonafide =  findViewById(R.id.s_term3bonafide)
        participatedbonafide =  findViewById(R.id.participatedbonafide)
        universitybonafide =  findViewById(R.id.universitybonafide)
        teambonafide =  findViewById(R.id.teambonafide)


        // Each selected value is seeded from FastSave so it holds a stored value before the user
        // picks anything. The class and passed-class values both read the stud_class key.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        // The lists are created empty here and the loaders only ever append to them, so each
        // activity instance starts with no entries and fills each list once per loader response.
        bonaclassarrayList = java.util.ArrayList()

        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = java.util.ArrayList()

        bona_passedclass_id  = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = java.util.ArrayList()

        bona_month_id  = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = java.util.ArrayList()

        bona_year_id  = FastSave.getInstance().getString("years", "")
        bonayeararrayList = java.util.ArrayList()

        bona_attemp_id  = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = java.util.ArrayList()

        bona_grade_id  = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = java.util.ArrayList()






        // Android calls onItemSelected once an adapter is set and its first item becomes selected,
        // so this first runs after getBonafideClass installs the adapter over bonaclassarrayList.
        // Example: with two entries, picking the second gives position 1 and stores that entry's
        // stud_class.
        abc_spn_classsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                bona_class_id = bonaclassarrayList!![position].stud_class


            }

            // An empty selection leaves the previously stored value untouched.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Position indexes bonaduringyeararrayList, the list getyearrangeClass wraps in this
        // spinner's adapter. Picking the first row stores element 0's year_ranges.
        abc_spn_duringyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Position indexes bonapassedclassarrayList, the list getBonafidepassedClass installs on
        // this spinner, and the stud_class of that entry becomes bona_passedclass_id.
        abc_spn_passedsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Position indexes bonamonthrrayList, the list getBonafidemonth wraps, and stores that
        // entry's month string.
        abc_spn_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                bona_month_id = bonamonthrrayList!![position].month

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Position indexes bonayeararrayList, filled by getBonafideyear, and stores that entry's
        // years string.
        abc_spn_selectyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {


                bona_year_id = bonayeararrayList!![position].years

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        // Position indexes bonaattemparrayList, filled by getBonafideAttemp, and stores that
        // entry's atemp string.
        abc_spn_totalatamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                bona_attemp_id = bonaattemparrayList!![position].atemp


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // This spinner is filled by getBonafideGrade, so the position indexes bonagradearrayList
        // and the value goes to bona_grade_id. Example: after a response with three grade
        // elements, picking the last row gives position 2 and element 2's passedgrade.
        abc_spn_passedclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {


                bona_grade_id = bonagradearrayList!![position].passedgrade

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Each tap opens a DatePickerDialog and writes the chosen date back into this same field.
        et_abc_datepicker.setOnClickListener {
            // A fresh Calendar per tap means the picker always opens at the current date, not at
            // the date chosen last time.
            val c: Calendar = Calendar.getInstance()
            mDay = c.get(Calendar.DAY_OF_MONTH)
            mMonth = c.get(Calendar.MONTH)
            mYear = c.get(Calendar.YEAR)
            // The listener writes year-month-day without zero padding. monthOfYear is zero-based,
            // hence the +1. Example: picking the 5th of the third month of 2001 gives year 2001,
            // monthOfYear 2 and dayOfMonth 5, so the text becomes 2001-3-5.
            val datePickerDialog = DatePickerDialog(
                this@BonafideCertificateActivity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    et_abc_datepicker.setText(
                        year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfMonth.toString()
                    )
                },  mYear, mMonth, mDay
            )
            datePickerDialog.show()
            btn_Bonafide_submit.setOnClickListener { view -> validation() }
        }



        // Connectivity is checked separately before each of the eight requests, so with no
        // connection GeneralCode.showDialog is called once per request. The requests are enqueued
        // and not awaited, so their responses can arrive in any order.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getbonadata()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Each loader from here on touches only its own list and spinner, so their completion
        // order does not matter. A loader that fails leaves its spinner with no adapter.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_duringyear through bonaduringyeararrayList.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_passedsem from the same start_class data shape as the class spinner, into
        // a separate list.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_month through bonamonthrrayList.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_selectyear through bonayeararrayList.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_totalatamp through bonaattemparrayList.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        // Fills abc_spn_passedclass through bonagradearrayList.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }




    }


    /**
     * Checks the form from top to bottom and stops at the first empty entry, showing a long
     * snackbar anchored to that view. Only when every check passes does it call getbonafide.
     * Connectivity is checked first, so an offline tap shows GeneralCode's dialog and validates
     * nothing.
     */
    private fun validation() {

        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {

            // Full name is the first check. Its failure message is in the else branch at the end
            // of this block, so an empty name skips every other check.
            if (!GeneralCode.isEmptyString(et_bona_fullname.text.toString()) ) {

                // Spinner values come from the selected item's toString(), trimmed at both ends of
                // every character up to and including the space, then passed to
                // GeneralCode.isEmptyString. A value made only of spaces therefore trims to empty
                // before the check.
                if (GeneralCode.isEmptyString(abc_spn_classsem.selectedItem.toString().trim { it <= ' ' }) ) {
                    // Every snackbar in this method is built the same way: a long snackbar
                    // anchored to the field that failed, with a black background, white message
                    // text and white action text.
                    val snackbar = Snackbar.make(
                        abc_spn_classsem,
                        "Please Select is / was bonafied student of this college in",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    // The message view is found through the material library's snackbar_text id
                    // and cast to TextView so its colour can be set. A layout without that id
                    // would make this cast throw.
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_duringyear.selectedItem.toString().trim { it <= ' ' }) ) {
                    // Reached only when the class spinner passed. Each later branch likewise runs
                    // only if every earlier check passed, so the user sees exactly one message per
                    // tap.
                    val snackbar = Snackbar.make(
                        abc_spn_duringyear,
                        "Please Select class during the year",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_passedsem.selectedItem.toString().trim { it <= ' ' })) {
                    // Checks abc_spn_passedsem, the spinner whose entries come from
                    // bonapassedclassarrayList.
                    val snackbar = Snackbar.make(
                        abc_spn_passedsem,
                        "Please Select He / She passed",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_month.selectedItem.toString().trim { it <= ' ' })) {
                    // The month spinner is checked only after the three class and year spinners
                    // above it have values.
                    val snackbar = Snackbar.make(
                        abc_spn_month,
                        "Please Select month",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_selectyear.selectedItem.toString().trim { it <= ' ' })) {
                    // Checks the year spinner filled by getBonafideyear.
                    val snackbar = Snackbar.make(
                        abc_spn_selectyear,
                        "Please Select year",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_totalatamp.selectedItem.toString().trim { it <= ' ' })) {
                    // Checks the spinner filled by getBonafideAttemp.
                    val snackbar = Snackbar.make(
                        abc_spn_totalatamp,
                        "Please Select at the",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(abc_spn_passedclass.selectedItem.toString().trim { it <= ' ' })) {
                    // Checks abc_spn_passedclass, the last of the seven spinners, which is filled
                    // from the grade list.
                    val snackbar = Snackbar.make(
                        abc_spn_passedclass,
                        "Please Select attempt and secured",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(et_bona_subjects.text.toString())) {
                    // After the spinners come the free-text fields: subjects first, then three
                    // rows of year, class, first term and second term.
                    val snackbar = Snackbar.make(
                        et_bona_subjects,
                        "Please Enter Your Subject...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(year1_bonafide.text.toString())) {
                    // Row one of three. Each row checks year, class, first term and second term in
                    // that order. Rows two and three reuse the same messages, so the anchor view
                    // is what shows which row is empty.
                    val snackbar = Snackbar.make(
                        year1_bonafide,
                        "Please Enter Year",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(class1bonafide.text.toString())) {
                    // Class of row one, checked only once row one's year is filled.
                    val snackbar = Snackbar.make(
                        class1bonafide,
                        "Please Enter Class",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(f_term1bonafide.text.toString())) {
                    // First term of row one.
                    val snackbar = Snackbar.make(
                        f_term1bonafide,
                        "Please Enter First Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(s_term1bonafide.text.toString())) {
                    // Second term of row one; once it passes, checking moves on to row two.
                    val snackbar = Snackbar.make(
                        s_term1bonafide,
                        "Please Enter Second Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(year2bonafide.text.toString())) {
                    // Row two begins and repeats row one's four checks against its own fields.
                    val snackbar = Snackbar.make(
                        year2bonafide,
                        "Please Enter Year",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(class2bonafide.text.toString())) {
                    // Class of row two.
                    val snackbar = Snackbar.make(
                        class2bonafide,
                        "Please Enter Class",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(f_term2bonafide.text.toString())) {
                    // First term of row two.
                    val snackbar = Snackbar.make(
                        f_term2bonafide,
                        "Please Enter First Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(s_term2bonafide.text.toString())) {
                    // Second term of row two; once it passes, checking moves on to row three.
                    val snackbar = Snackbar.make(
                        s_term2bonafide,
                        "Please Enter Second Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(year3bonafide.text.toString())) {
                    // Row three begins, checked in the same order as the two rows before it.
                    val snackbar = Snackbar.make(
                        year3bonafide,
                        "Please Enter Year",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()


                } else if (GeneralCode.isEmptyString(class3bonafide.text.toString())) {
                    // Class of row three.
                    val snackbar = Snackbar.make(
                        class3bonafide,
                        "Please Enter Class",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else if (GeneralCode.isEmptyString(f_term3bonafide.text.toString())) {
                    // First term of row three.
                    val snackbar = Snackbar.make(
                        f_term3bonafide,
                        "Please Enter First Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(s_term3bonafide.text.toString())) {
                    // Second term of row three, the last field of the term rows.
                    val snackbar = Snackbar.make(
                        s_term3bonafide,
                        "Please Enter Second Term",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }else if (GeneralCode.isEmptyString(et_abc_datepicker.text.toString())) {
                    // The date field is filled by the date picker's listener, so this check fails
                    // until a date has been chosen or text entered.
                    val snackbar = Snackbar.make(
                        et_abc_datepicker,
                        "Please Enter His / Her date of birth as entered in the college register is",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if (GeneralCode.isEmptyString(participatedbonafide.text.toString())) {
                    // Checks the first of the three remaining free-text fields.
                    val snackbar = Snackbar.make(
                        participatedbonafide,
                        "Please Enter He / She participated in",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if (GeneralCode.isEmptyString(universitybonafide.text.toString())) {
                    // Checks the second of the three remaining free-text fields.
                    val snackbar = Snackbar.make(
                        universitybonafide,
                        "Please Enter as a member of college / University",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if (GeneralCode.isEmptyString(teambonafide.text.toString())) {
                    // The last check; if it passes, the else below sends the request.
                    val snackbar = Snackbar.make(
                        teambonafide,
                        "Please Enter Team In",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                } else {

                    // Every check passed, so the request is sent with the field contents as they
                    // are at this moment.
                    getbonafide()
                }
            } else {

                // Shown only when the full name is empty; none of the other fields are checked in
                // that case.
                val snackbar = Snackbar.make(
                    et_bona_fullname,
                    "Please Enter Your Full Name",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                snackbar.show()
            }

        } else {
            // With no connection nothing is validated or sent; only GeneralCode's dialog appears.
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }
    }


    /**
     * Sends the whole form in one request. It passes the stored user id, the full name, each
     * spinner's selected position as a decimal string and the text of every EditText. The
     * arguments are positional, so their order must match getbonafidecerty's parameters.
     */
    private fun getbonafide() {

        // The loading dialog is shown before the request is built and handed to BonafideCallback;
        // nothing in this method dismisses it.
        val customLoadingDialog = CustomLoadingDialog(this@BonafideCertificateActivity)
        customLoadingDialog.show()
        // The !! makes a null client throw NullPointerException here, before any request is built.
        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        // Spinners are sent by position, not by the bona_*_id values. Example: if the third item
        // of abc_spn_month is selected, the month argument is the string 2. The 26 arguments are
        // the user id, the name, seven positions, the subjects, twelve term-row fields, the date
        // and three more text fields.
        val _responsecall = networkService.getbonafidecerty(sharedPreferences.getString("userid", ""),
            et_bona_fullname.text.toString(),
            abc_spn_classsem.selectedItemPosition.toString(),
            abc_spn_duringyear.selectedItemPosition.toString(),
            abc_spn_passedsem.selectedItemPosition.toString(),
            abc_spn_month.selectedItemPosition.toString(),
            abc_spn_selectyear.selectedItemPosition.toString(),
            abc_spn_totalatamp.selectedItemPosition.toString(),
            abc_spn_passedclass.selectedItemPosition.toString(),
            et_bona_subjects.text.toString(),
            year1_bonafide.text.toString(),
            class1bonafide.text.toString(),
            f_term1bonafide.text.toString(),
            s_term1bonafide.text.toString(),
            year2bonafide.text.toString(),
            class2bonafide.text.toString(),
            f_term2bonafide.text.toString(),
            s_term2bonafide.text.toString(),
            year3bonafide.text.toString(),
            class3bonafide.text.toString(),
            f_term3bonafide.text.toString(),
            s_term3bonafide.text.toString(),
            et_abc_datepicker.text.toString(),
            participatedbonafide.text.toString(),
            universitybonafide.text.toString(),
            teambonafide.text.toString()

        )
        // The !! throws if getbonafidecerty returns null. enqueue runs the request in the
        // background, and Retrofit on Android delivers the outcome to BonafideCallback on the main
        // thread.
        _responsecall!!.enqueue(
            BonafideCallback(customLoadingDialog, this@BonafideCertificateActivity)
        )

    }

    /**
     * Fetches grade entries and fills abc_spn_passedclass. It needs HTTP 200 and then a JSON body
     * whose statusCode is 200; each element of the Passedgrade array contributes its Passedgrade
     * string. Other HTTP codes and transport failures show a toast. A body whose statusCode is not
     * 200 does nothing, leaving the spinner without an adapter.
     */
    private fun getBonafideGrade() {

        // Each loader builds its own NetworkService from NetworkClient.getClient(); the !! throws
        // if no client is returned.
        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        // The user id comes from the preferences opened in onCreate and is the only argument this
        // request takes.
        val bonafideGrade: Call<ResponseBody> = networkService.getbonafideGradedata(sharedPreferences.getString("userid", ""))

        bonafideGrade.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // falls through to the toast.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body in one go; an OkHttp ResponseBody can be
                        // consumed only once, so the text is kept in jsonresponse.
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        // has() keeps a body without statusCode out of this branch. getString
                        // coerces its value to text, so both a numeric 200 and the string 200
                        // match.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // getJSONArray and getString throw JSONException if a key is missing.
                            // That is not an IOException, so it has its own catch below.
                            val array = jsonObject.getJSONArray("Passedgrade")
                            // Entries are appended to the list, never replacing earlier ones, and
                            // an empty array still installs an adapter over an empty list.
                            // Example: a Passedgrade array with elements X and Y adds two entries;
                            // selecting position 1 then stores Y.
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonafidePassedGradeSpinner()
                                DataBeanBonaifideSection_spinner.passedgrade = `object`.getString("Passedgrade")
                                bonagradearrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // The adapter wraps the same list the abc_spn_passedclass listener
                            // indexes, which keeps positions and entries in step.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                            abc_spn_passedclass.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        // A failure while reading the body is printed, and the spinner keeps
                        // whatever adapter it had, which is none on the first load.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Reached for any HTTP status other than 200; the body is not read.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Retrofit calls this for transport errors such as no connection or a timeout, not for
            // HTTP error codes. The call is cancelled before the toast is shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Same flow as getBonafideGrade, but it reads the atemp array into bonaattemparrayList and
     * installs the adapter on abc_spn_totalatamp.
     */
    private fun getBonafideAttemp() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        // The user id is the only argument; the response is read as raw JSON text rather than a
        // typed model.
        val bonafideAttemp: Call<ResponseBody> = networkService.getbonafideAttempdata(sharedPreferences.getString("userid", ""))

        bonafideAttemp.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Only exactly 200 proceeds to parsing; everything else shows the toast.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // If a JSONException occurs partway through, for example an element
                            // without atemp, the entries appended before it stay in the list, but
                            // the adapter line below is skipped.
                            val array = jsonObject.getJSONArray("atemp")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonafideAtampSpinner()
                                DataBeanBonaifideSection_spinner.atemp = `object`.getString("atemp")
                                bonaattemparrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // Installing the adapter triggers the totalatamp listener for the
                            // first entry, which seeds bona_attemp_id from the list.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                            abc_spn_totalatamp.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status: the body is ignored and a toast is shown.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure: the call is cancelled and the same toast is shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_selectyear. The response array sits under the key year, while each element
     * carries its value under years.
     */
    private fun getBonafideyear() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val bonafideMonth: Call<ResponseBody> = networkService.getbonafideYeardata(sharedPreferences.getString("userid", ""))

        bonafideMonth.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Parsing runs only for HTTP 200; other codes show the toast.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // Example: a year array holding two objects, each with a years string,
                            // adds two entries, and selecting position 0 stores the first
                            // element's years value.
                            val array = jsonObject.getJSONArray("year")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonafideYearSpinner()
                                DataBeanBonaifideSection_spinner.years = `object`.getString("years")
                                bonayeararrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // The adapter wraps bonayeararrayList, the list the selectyear
                            // listener indexes.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                            abc_spn_selectyear.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status leaves the spinner as it was and shows a toast.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure cancels the call and shows the toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_month from the month array of the response, with each element's month string
     * becoming one entry in bonamonthrrayList.
     */
    private fun getBonafidemonth() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val bonafideMonth: Call<ResponseBody> = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        bonafideMonth.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Parsing runs only for HTTP 200.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // A body with statusCode 200 but no month array throws JSONException
                            // here, which is printed, and no adapter is set.
                            val array = jsonObject.getJSONArray("month")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonafideMonthSpinner()
                                DataBeanBonaifideSection_spinner.month = `object`.getString("month")
                                bonamonthrrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // The adapter wraps bonamonthrrayList, keeping the month listener's
                            // positions aligned with its entries.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                            abc_spn_month.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status shows the toast without reading the body.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure cancels the call and shows the toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reads a start_class array in the same way as getBonafideClass, but into
     * bonapassedclassarrayList and onto abc_spn_passedsem. The two spinners keep separate lists so
     * each listener indexes only its own entries.
     */
    private fun getBonafidepassedClass() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val bonafidePassedClass: Call<ResponseBody> = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        bonafidePassedClass.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Parsing runs only for HTTP 200.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // Each element's stud_class becomes one entry. Example: two elements
                            // give positions 0 and 1 on abc_spn_passedsem.
                            val array = jsonObject.getJSONArray("start_class")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonaifideClassSpinner()
                                DataBeanBonaifideSection_spinner.stud_class = `object`.getString("stud_class")
                                bonapassedclassarrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // Uses the same adapter class as the class spinner, but over this
                            // spinner's own list.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                            abc_spn_passedsem.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status shows the toast.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure cancels the call and shows the toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_duringyear. The array is under year_range, and each element carries its value
     * under year_ranges.
     */
    private fun getyearrangeClass() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val bonafideClass: Call<ResponseBody> = networkService.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))

        bonafideClass.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Parsing runs only for HTTP 200.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // Entries are appended in array order, so spinner position n
                            // corresponds to array element n.
                            val array = jsonObject.getJSONArray("year_range")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonafideYearRangeSpinner()
                                DataBeanBonaifideSection_spinner.year_ranges = `object`.getString("year_ranges")
                                bonaduringyeararrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // The adapter wraps bonaduringyeararrayList, the list the duringyear
                            // listener indexes.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                            abc_spn_duringyear.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status shows the toast.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure cancels the call and shows the toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills abc_spn_classsem from the start_class array, with each element's stud_class becoming
     * one entry of bonaclassarrayList.
     */
    private fun getBonafideClass() {

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val bonafideClass: Call<ResponseBody> = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        bonafideClass.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Parsing runs only for HTTP 200.
                if (response.code() == 200) {
                    try {
                        val jsonresponse: String = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)

                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"
                        ) {

                            // A missing start_class array throws JSONException, which is printed,
                            // and the class spinner stays without an adapter.
                            val array = jsonObject.getJSONArray("start_class")
                            for (i in 0 until array.length()) {
                                val `object` = array.getJSONObject(i)
                                val DataBeanBonaifideSection_spinner = DataBeanBonaifideClassSpinner()
                                DataBeanBonaifideSection_spinner.stud_class = `object`.getString("stud_class")
                                bonaclassarrayList!!.add(DataBeanBonaifideSection_spinner)
                            }

                            // Installing this adapter lets the classsem listener fire for the
                            // first entry and replace the FastSave-seeded bona_class_id.
                            val dataadapterBonafideSection = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                            abc_spn_classsem.adapter = dataadapterBonafideSection
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-200 HTTP status shows the toast.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failure cancels the call and shows the toast.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()

                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the student's saved data with the stored user id. BonadataCallback gets the
     * loading dialog and this activity, and handles the result.
     */
    private fun getbonadata() {
        // The dialog is shown before the request is built and handed to BonadataCallback, so it
        // stays visible until that callback's code closes it.
        val customLoadingDialog = CustomLoadingDialog(this@BonafideCertificateActivity)
        customLoadingDialog.show()
        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        val _responsecall = networkService.getbonafideadddata(sharedPreferences.getString("userid", "")
        )
        // The ?. operator skips enqueue when getbonafideadddata returns null, so no callback ever
        // receives the dialog in that case.
        _responsecall?.enqueue(
            BonadataCallback(customLoadingDialog, this@BonafideCertificateActivity)
        )
    }

    /**
     * The single View parameter matches the signature Android expects for a method named in a
     * layout's onClick attribute; the view itself is not used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
