/*
 * Collects a student's details for a certificate request through text fields, a date picker and
 * seven spinners whose items come from the server, then posts everything in one request. onCreate
 * binds the views, seeds each selection id from FastSave, attaches selection listeners, and starts
 * eight Retrofit requests: one fetches saved form data, and seven each parse a JSON array into a
 * model list and set it on one spinner as its adapter. The spinner lists and selection ids are
 * activity fields shared by those loaders and the listeners. A listener can index its list only
 * after the matching loader has filled it and set the adapter, because an empty spinner fires no
 * selection. Submitting runs validation, a chain of nested emptiness checks that shows a Snackbar
 * for the first empty field; only when every check passes does getnoobject send the form.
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
import com.galvetia.model.ModelResponsebonafidecertificate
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
 * Single screen that owns the whole form. It holds three kinds of state: view references, which
 * are bound once in onCreate; per-spinner model lists with their selected ids, which are filled
 * asynchronously by the network callbacks; and the last date-picker defaults. The lateinit views
 * must not be touched before onCreate runs setContentView and the findViewById calls, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
class NoObjectCertificateActivity : AppCompatActivity() {

    /**
     * Seven spinners, each filled by its own loader method. The pairing is easy to misread:
     * classsem is filled by getBonafideClass, duringyear by getyearrangeClass, passedsem by
     * getBonafidepassedClass, month by getBonafidemonth, selectyear by getBonafideyear, totalatamp
     * by getBonafideAttemp, and passedclass by getBonafideGrade, which gives it grade items rather
     * than class items.
     */
    lateinit var abc_spn_classsem_noobject: Spinner
    lateinit var abc_spn_month_noobject: Spinner
    lateinit var abc_spn_passedsem_noobject: Spinner
    lateinit var abc_spn_selectyear_noobject: Spinner
    lateinit var abc_spn_duringyear_noobject: Spinner
    lateinit var abc_spn_totalatamp_noobject: Spinner
    lateinit var abc_spn_passedclass_noobject: Spinner
    /**
     * Read-only input in practice: a click opens the DatePickerDialog, and mDateSetListener writes
     * the chosen date back into this field. validation only checks that it is non-empty, so text
     * in any format passes.
     */
    lateinit var et_abc_datepicker_noobject: EditText
    /**
     * Free-text name and subjects. Both are checked by validation and sent verbatim as the first
     * and tenth form values of getnoobject.
     */
    lateinit var et_bona_fullname_noobject: EditText
    lateinit var et_bona_subjects_noobject: EditText
    /**
     * Its click listener only calls validation. The request itself is sent from inside validation
     * once all fields pass.
     */
    lateinit var btn_Bonafide_submit_noobject: Button
    /**
     * First of three identical rows, each with a year, a class, a first-term and a second-term
     * field. validation checks the rows in order, row 1 before row 2 before row 3, and within a
     * row in the order year, class, first term, second term. getnoobject sends them in that same
     * order.
     */
    lateinit var year1_bonafide_noobject: EditText
    lateinit var class1bonafide_noobject: EditText
    lateinit var f_term1bonafide_noobject: EditText
    lateinit var s_term1bonafide_noobject: EditText

    /**
     * Second row of the year/class/term grid. It is checked and sent after row 1 and before row 3.
     */
    lateinit var year2bonafide_noobject: EditText
    lateinit var class2bonafide_noobject: EditText
    lateinit var f_term2bonafide_noobject: EditText
    lateinit var s_term2bonafide_noobject: EditText

    /**
     * Third row of the grid. Its second-term field is the last grid field checked before the date
     * field.
     */
    lateinit var year3bonafide_noobject: EditText
    lateinit var class3bonafide_noobject: EditText
    lateinit var f_term3bonafide_noobject: EditText
    lateinit var s_term3bonafide_noobject: EditText

    /**
     * Three closing free-text answers, checked and sent after the date in the order participated,
     * university, team. team is the final condition before getnoobject runs.
     */
    lateinit var participatedbonafide_noobject: EditText
    lateinit var universitybonafide_noobject: EditText
    lateinit var teambonafide_noobject: EditText

    /**
     * Each spinner has a pair of fields: a model list that backs its adapter and a String id that
     * mirrors the current selection. The list starts null, is replaced by an empty ArrayList in
     * onCreate, and is appended to by the matching loader. The id starts with a FastSave value and
     * is overwritten by the spinner's listener with the text field of the selected model.
     */
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bona_year_id: String? = null

    /**
     * Backs abc_spn_classsem_noobject. bonapassedclassarrayList has the same element type but is a
     * separate list, so the two class spinners keep independent contents and selections.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bona_class_id: String? = null

    /**
     * Backs the during-year spinner. Its entries carry the year_ranges text read from each object
     * of the "year_range" JSON array.
     */
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner> ?= null
    var bona_duringyear_id: String? = null

    /**
     * Backs abc_spn_passedsem_noobject. It is filled from the same "start_class" array shape as
     * bonaclassarrayList, but by its own request.
     */
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner> ?= null
    var bona_passedclass_id: String? = null

    /**
     * Backs the month spinner. Its entries carry the "month" string from each array object.
     */
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner> ?= null
    var bona_month_id: String? = null

    /**
     * Backs the total-attempt spinner. Entries come from the "atemp" array, and each entry's text
     * is also read from an "atemp" key.
     */
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner> ?= null
    var bona_attemp_id: String? = null

    /**
     * Backs abc_spn_passedclass_noobject, despite the class-like spinner name. Each entry's
     * passedgrade comes from a "Passedgrade" key inside the "Passedgrade" array.
     */
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner> ?= null
    var bona_grade_id: String? = null

    /**
     * Assigned in onCreate before any loader runs. Every request reads "userid" from it, and a
     * missing key yields the default "" rather than null.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Today's day, month and year, captured each time the date field is clicked and used only to
     * set the dialog's starting position. mMonth is zero-based as Calendar returns it, so January
     * is 0.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0

    /**
     * Order matters here. The layout must be set before the views are bound, the lists must exist
     * before the listeners can index them, and the listeners are attached before the loaders
     * start, so the first selection after each adapter arrives is not missed. The loaders are
     * asynchronous, so onCreate returns before any spinner has items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout that holds every id bound below. Binding before this call would
        // return null and crash the non-null lateinit assignments.
        setContentView(R.layout.activity_no_object_certificate)

        // Private-mode preferences file shared with the code that stores the login. Only "userid"
        // is read from it here.
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )

        // Binding all views up front lets validation and getnoobject read them later without
        // further lookups. A mismatched id would surface here as a null-to-non-null crash rather
        // than at submit time.
        abc_spn_classsem_noobject = findViewById(R.id.abc_spn_classsem_noobject)
        abc_spn_month_noobject = findViewById(R.id.abc_spn_month_noobject)
        abc_spn_passedsem_noobject = findViewById(R.id.abc_spn_passedsem_noobject)
        abc_spn_selectyear_noobject = findViewById(R.id.abc_spn_selectyear_noobject)

        abc_spn_duringyear_noobject = findViewById(R.id.abc_spn_duringyear_noobject)
        abc_spn_totalatamp_noobject = findViewById(R.id.abc_spn_totalatamp_noobject)
        abc_spn_passedclass_noobject = findViewById(R.id.abc_spn_passedclass_noobject)

        et_abc_datepicker_noobject = findViewById(R.id.et_abc_datepicker_noobject)
        et_bona_fullname_noobject = findViewById(R.id.et_bona_fullname_noobject)
        et_bona_subjects_noobject = findViewById(R.id.et_bona_subjects_noobject)
        btn_Bonafide_submit_noobject = findViewById(R.id.btn_Bonafide_submit_noobject)

        year1_bonafide_noobject = findViewById(R.id.year1_bonafide_noobject)
        class1bonafide_noobject = findViewById(R.id.class1bonafide_noobject)
        f_term1bonafide_noobject = findViewById(R.id.f_term1bonafide_noobject)
        s_term1bonafide_noobject = findViewById(R.id.s_term1bonafide_noobject)

        year2bonafide_noobject = findViewById(R.id.year2bonafide_noobject)
        class2bonafide_noobject = findViewById(R.id.class2bonafide_noobject)
        f_term2bonafide_noobject = findViewById(R.id.f_term2bonafide_noobject)
        s_term2bonafide_noobject = findViewById(R.id.s_term2bonafide_noobject)

        year3bonafide_noobject = findViewById(R.id.year3bonafide_noobject)
        class3bonafide_noobject = findViewById(R.id.class3bonafide_noobject)
        f_term3bonafide_noobject = findViewById(R.id.f_term3bonafide_noobject)
        s_term3bonafide_noobject = findViewById(R.id.s_term3bonafide_noobject)

        participatedbonafide_noobject = findViewById(R.id.participatedbonafide_noobject)
        universitybonafide_noobject = findViewById(R.id.universitybonafide_noobject)
        teambonafide_noobject = findViewById(R.id.teambonafide_noobject)

        // Seeds every selected id from FastSave with "" as the fallback, then creates the empty
        // lists the loaders append to. A seeded id stays in place until the user or the spinner's
        // first layout selects an item, at which point the listener replaces it.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        bonaclassarrayList = ArrayList()

        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList()

        // Reads the same "stud_class" key as bona_class_id, so both class ids start with the same
        // value until their spinners diverge.
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList()

        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList()

        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList()

        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList()

        // The FastSave key is "Passedgrade", the same spelling as the JSON key that
        // getBonafideGrade reads.
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList()


        // Mirrors the selection into bona_class_id. position indexes bonaclassarrayList directly,
        // which holds because the adapter is built from that same list. For example, with entries
        // whose stud_class values are "X" and "Y", choosing the second row gives position 1 and
        // stores "Y". A Spinner normally reports position 0 once its adapter is laid out, so the
        // FastSave seed is usually replaced without any user action.
        abc_spn_classsem_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

            // Left empty, so the last stored id survives when the spinner reports no selection.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Same pattern for the during-year spinner. position 0 stores the year_ranges text of the
        // first parsed object.
        abc_spn_duringyear_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Stores the stud_class of the selected row of bonapassedclassarrayList into
        // bona_passedclass_id.
        abc_spn_passedsem_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Stores the month text of the selected row.
        abc_spn_month_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].month
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Stores the years text of the selected row.
        abc_spn_selectyear_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].years
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Stores the atemp text of the selected row. For example, a response array
        // [{"atemp":"A"},{"atemp":"B"}] gives two rows, and picking row 1 stores "B".
        abc_spn_totalatamp_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Despite the spinner's name, this listener writes bona_grade_id from the grade list,
        // matching the adapter that getBonafideGrade attaches to this spinner.
        abc_spn_passedclass_noobject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Builds a fresh Calendar on every click, so the dialog always opens on today's date
        // rather than on a date picked earlier.
        et_abc_datepicker_noobject.setOnClickListener {

            val c = Calendar.getInstance()
            // The Kotlin index operator calls Calendar.get. The three values are stored in fields
            // but read only by the dialog constructor on the next line.
            mDay = c[Calendar.DAY_OF_MONTH]
            mMonth = c[Calendar.MONTH]
            mYear = c[Calendar.YEAR]

            // Passing the activity as context ties the dialog to this window. mDateSetListener
            // receives the picked year, zero-based month and day.
            DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay).show()
        }

        // Validation decides whether anything is sent. Repeated taps while a request is in flight
        // can each pass validation and send another request.
        btn_Bonafide_submit_noobject.setOnClickListener {

            validation()
        }

        // Each of the eight requests sits behind its own connectivity check. When offline, every
        // block takes its else branch and calls GeneralCode.showDialog, and that request is not
        // retried later in this method.
        if (GeneralCode.isConnectingToInternet(this)) {

            // Starts the saved-data request, the only loader here that shows a
            // CustomLoadingDialog.
            getbonadata()

        } else {

            GeneralCode.showDialog(this)

        }

        // The spinner loaders below show no loading indicator. Their responses can arrive in any
        // order, and each touches only its own list and spinner.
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

        // Last loader; it fills the spinner that validation checks just before the subjects field.
        if (GeneralCode.isConnectingToInternet(this)) {

            getBonafideGrade()

        } else {

            GeneralCode.showDialog(this)

        }
    }

    /**
     * Checks fields in a fixed order: connectivity, name, the seven spinners, subjects, the twelve
     * grid fields, the date, then participated, university and team. The first failure shows one
     * Snackbar anchored to that view and stops, so at most one message appears per tap. Only the
     * innermost branch calls getnoobject.
     */
    private fun validation() {

        // Connectivity is checked first so an offline user sees the dialog instead of field
        // errors.
        if (GeneralCode.isConnectingToInternet(this)) {

            // Text fields are passed to GeneralCode.isEmptyString untrimmed. Spinner values are
            // trimmed before their check.
            if (!GeneralCode.isEmptyString(et_bona_fullname_noobject.text.toString())) {

                // Checks the selected item's toString after trim { it <= ' ' }, which strips
                // leading and trailing characters up to and including the space character, such as
                // tabs and newlines. A selected item whose text is only blanks therefore counts as
                // empty.
                if (!GeneralCode.isEmptyString(abc_spn_classsem_noobject.selectedItem.toString().trim { it <= ' ' })) {

                    if (!GeneralCode.isEmptyString(abc_spn_duringyear_noobject.selectedItem.toString().trim { it <= ' ' })) {

                        if (!GeneralCode.isEmptyString(abc_spn_passedsem_noobject.selectedItem.toString().trim { it <= ' ' })) {

                            if (!GeneralCode.isEmptyString(abc_spn_month_noobject.selectedItem.toString().trim { it <= ' ' })) {

                                if (!GeneralCode.isEmptyString(abc_spn_selectyear_noobject.selectedItem.toString().trim { it <= ' ' })) {

                                    if (!GeneralCode.isEmptyString(abc_spn_totalatamp_noobject.selectedItem.toString().trim { it <= ' ' })) {

                                        if (!GeneralCode.isEmptyString(abc_spn_passedclass_noobject.selectedItem.toString().trim { it <= ' ' })) {

                                            if (!GeneralCode.isEmptyString(et_bona_subjects_noobject.text.toString())) {

                                                if (!GeneralCode.isEmptyString(year1_bonafide_noobject.text.toString())) {

                                                    if (!GeneralCode.isEmptyString(class1bonafide_noobject.text.toString())) {

                                                        if (!GeneralCode.isEmptyString(f_term1bonafide_noobject.text.toString())) {

                                                            if (!GeneralCode.isEmptyString(s_term1bonafide_noobject.text.toString())) {

                                                                if (!GeneralCode.isEmptyString(year2bonafide_noobject.text.toString())) {

                                                                    if (!GeneralCode.isEmptyString(class2bonafide_noobject.text.toString())) {

                                                                        if (!GeneralCode.isEmptyString(f_term2bonafide_noobject.text.toString())) {

                                                                            if (!GeneralCode.isEmptyString(s_term2bonafide_noobject.text.toString())) {

                                                                                if (!GeneralCode.isEmptyString(year3bonafide_noobject.text.toString())) {

                                                                                    if (!GeneralCode.isEmptyString(class3bonafide_noobject.text.toString())) {

                                                                                        if (!GeneralCode.isEmptyString(f_term3bonafide_noobject.text.toString())) {

                                                                                            if (!GeneralCode.isEmptyString(s_term3bonafide_noobject.text.toString())) {

                                                                                                if (!GeneralCode.isEmptyString(et_abc_datepicker_noobject.text.toString())) {

                                                                                                    if (!GeneralCode.isEmptyString(participatedbonafide_noobject.text.toString())) {

                                                                                                        if (!GeneralCode.isEmptyString(universitybonafide_noobject.text.toString())) {

                                                                                                            if (!GeneralCode.isEmptyString(teambonafide_noobject.text.toString())) {

                                                                                                                // Reached only when all 26 checks above have passed.
                                                                                                                getnoobject()

                                                                                                            } else {

                                                                                                                // Every failure branch builds the same styled
                                                                                                                // Snackbar: black background, white message text and
                                                                                                                // white action color, shown for LENGTH_LONG.
                                                                                                                // Anchoring to the failing view lets Snackbar find
                                                                                                                // the enclosing layout to attach to.
                                                                                                                val snackbar = Snackbar.make(teambonafide_noobject,"Please Enter Team In", Snackbar.LENGTH_LONG)
                                                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                                val snackbarView = snackbar.view
                                                                                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                                // snackbar_text is the Material library's id for the
                                                                                                                // message TextView inside the Snackbar layout, and
                                                                                                                // the cast exposes setTextColor.
                                                                                                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                                snackbar.show()
                                                                                                            }

                                                                                                        } else {

                                                                                                            // The message mirrors the field's on-screen prompt.
                                                                                                            val snackbar = Snackbar.make(universitybonafide_noobject,"Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                            val snackbarView = snackbar.view
                                                                                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                            snackbar.show()
                                                                                                        }

                                                                                                    } else {

                                                                                                        // The message mirrors the field's on-screen prompt.
                                                                                                        val snackbar = Snackbar.make(participatedbonafide_noobject,"Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                        val snackbarView = snackbar.view
                                                                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                        snackbar.show()
                                                                                                    }

                                                                                                } else {

                                                                                                    // Shown only when the date field is still empty,
                                                                                                    // meaning no date has been picked and no text has
                                                                                                    // been set.
                                                                                                    val snackbar = Snackbar.make(et_abc_datepicker_noobject,"Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                    val snackbarView = snackbar.view
                                                                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                    snackbar.show()
                                                                                                }

                                                                                            } else {

                                                                                                // Third-row messages reuse the same wording as rows
                                                                                                // 1 and 2. The anchor view is the only thing that
                                                                                                // tells the user which row failed.
                                                                                                val snackbar = Snackbar.make(s_term3bonafide_noobject,"Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                val snackbarView = snackbar.view
                                                                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                snackbar.show()
                                                                                            }

                                                                                        } else {

                                                                                            val snackbar = Snackbar.make(f_term3bonafide_noobject,"Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                            val snackbarView = snackbar.view
                                                                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                            snackbar.show()
                                                                                        }

                                                                                    } else {

                                                                                        val snackbar = Snackbar.make(class3bonafide_noobject,"Please Enter Class", Snackbar.LENGTH_LONG)
                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                        val snackbarView = snackbar.view
                                                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                        snackbar.show()
                                                                                    }

                                                                                } else {

                                                                                    val snackbar = Snackbar.make(year3bonafide_noobject,"Please Enter Year", Snackbar.LENGTH_LONG)
                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                    val snackbarView = snackbar.view
                                                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                    snackbar.show()
                                                                                }

                                                                            } else {

                                                                                val snackbar = Snackbar.make(s_term2bonafide_noobject,"Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                val snackbarView = snackbar.view
                                                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                snackbar.show()
                                                                            }

                                                                        } else {

                                                                            val snackbar = Snackbar.make(f_term2bonafide_noobject,"Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                            val snackbarView = snackbar.view
                                                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                            snackbar.show()
                                                                        }

                                                                    } else {

                                                                        val snackbar = Snackbar.make(class2bonafide_noobject,"Please Enter Class", Snackbar.LENGTH_LONG)
                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                        val snackbarView = snackbar.view
                                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                        snackbar.show()
                                                                    }

                                                                } else {

                                                                    val snackbar = Snackbar.make(year2bonafide_noobject,"Please Enter Year", Snackbar.LENGTH_LONG)
                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                    val snackbarView = snackbar.view
                                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                    snackbar.show()
                                                                }

                                                            } else {

                                                                val snackbar = Snackbar.make(s_term1bonafide_noobject,"Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                val snackbarView = snackbar.view
                                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                snackbar.show()
                                                            }

                                                        } else {

                                                            val snackbar = Snackbar.make(f_term1bonafide_noobject,"Please Enter First Term", Snackbar.LENGTH_LONG)
                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                            val snackbarView = snackbar.view
                                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                            snackbar.show()
                                                        }

                                                    } else {

                                                        val snackbar = Snackbar.make(class1bonafide_noobject,"Please Enter Class", Snackbar.LENGTH_LONG)
                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                        val snackbarView = snackbar.view
                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                        snackbar.show()
                                                    }
                                                } else {

                                                    val snackbar = Snackbar.make(year1_bonafide_noobject,"Please Enter Year", Snackbar.LENGTH_LONG)
                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                    val snackbarView = snackbar.view
                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                    snackbar.show()
                                                }

                                            } else {

                                                val snackbar = Snackbar.make(et_bona_subjects_noobject,"Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                snackbar.show()
                                            }

                                        } else {

                                            // Anchored to the spinner that shows grade items.
                                            val snackbar = Snackbar.make(abc_spn_passedclass_noobject,"Please Select attempt and secured", Snackbar.LENGTH_LONG)
                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            val snackbarView = snackbar.view
                                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            snackbar.show()
                                        }

                                    } else {

                                        val snackbar = Snackbar.make(abc_spn_totalatamp_noobject,"Please Select at the", Snackbar.LENGTH_LONG)
                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        val snackbarView = snackbar.view
                                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        snackbar.show()
                                    }
                                } else {

                                    // Anchored to the year spinner.
                                    val snackbar = Snackbar.make(abc_spn_selectyear_noobject,"Please Select year", Snackbar.LENGTH_LONG)
                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    val snackbarView = snackbar.view
                                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    snackbar.show()
                                }

                            } else {

                                val snackbar = Snackbar.make(abc_spn_month_noobject,"Please Select month", Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                snackbar.show()
                            }

                        } else {

                            val snackbar = Snackbar.make(abc_spn_passedsem_noobject,"Please Select He / She passed", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            snackbar.show()
                        }

                    } else {

                        val snackbar = Snackbar.make(abc_spn_duringyear_noobject,"Please Select class during the year", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        snackbar.show()
                    }

                } else {

                    // First spinner failure branch. It is reached only after the name passes.
                    val snackbar = Snackbar.make(abc_spn_classsem_noobject,"Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                }

            } else {

                // First field failure branch. An empty name stops the chain before any spinner is
                // checked.
                val snackbar = Snackbar.make(et_bona_fullname_noobject,"Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
                
            }
        } else {

            // Offline branch of the outermost check. No field is inspected.
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Sends the whole form as one call. It shows a CustomLoadingDialog first and hands the dialog
     * and this activity to NoObjectCallback, which receives the result. enqueue returns at once,
     * so the method ends before any reply arrives.
     */
    private fun getnoobject() {

        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        // NetworkClient.getClient() is asserted non-null with !!, and NetworkService is created
        // from that client for each request.
        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Arguments are positional, so their order must match NetworkService.getnoobjectcerty
        // exactly: user id, name, the seven spinners, subjects, the twelve grid fields, the date,
        // then participated, university and team. Spinners are sent as their zero-based
        // selectedItemPosition in string form, so the third item goes as "2". The bona_*_id
        // strings are not part of this request.
        val call: Call<ModelResponsebonafidecertificate>? = service.getnoobjectcerty(
            sharedPreferences.getString("userid", ""),
            et_bona_fullname_noobject.text.toString(),
            abc_spn_classsem_noobject.selectedItemPosition.toString(),
            abc_spn_duringyear_noobject.selectedItemPosition.toString(),
            abc_spn_passedsem_noobject.selectedItemPosition.toString(),
            abc_spn_month_noobject.selectedItemPosition.toString(),
            abc_spn_selectyear_noobject.selectedItemPosition.toString(),
            abc_spn_totalatamp_noobject.selectedItemPosition.toString(),
            abc_spn_passedclass_noobject.selectedItemPosition.toString(),
            et_bona_subjects_noobject.text.toString(),
            year1_bonafide_noobject.text.toString(),
            class1bonafide_noobject.text.toString(),
            f_term1bonafide_noobject.text.toString(),
            s_term1bonafide_noobject.text.toString(),
            year2bonafide_noobject.text.toString(),
            class2bonafide_noobject.text.toString(),
            f_term2bonafide_noobject.text.toString(),
            s_term2bonafide_noobject.text.toString(),
            year3bonafide_noobject.text.toString(),
            class3bonafide_noobject.text.toString(),
            f_term3bonafide_noobject.text.toString(),
            s_term3bonafide_noobject.text.toString(),
            et_abc_datepicker_noobject.text.toString(),
            participatedbonafide_noobject.text.toString(),
            universitybonafide_noobject.text.toString(),
            teambonafide_noobject.text.toString()
        )
        // The !! throws if the service returns a null call.
        call!!.enqueue(NoObjectCallback(loadingDialog, this))
    }

    /**
     * Loads grade options into abc_spn_passedclass_noobject. The expected reply is an object with
     * a "statusCode" equal to "200" and a "Passedgrade" array of objects, each holding its own
     * "Passedgrade" string. All six spinner loaders below follow this same shape, differing only
     * in endpoint, keys, model, list and spinner.
     */
    private fun getBonafideGrade() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Retrofit's Android callbacks run on the main thread, which lets onResponse set the
        // adapter directly.
        service.getbonafideGradedata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    // HTTP status is checked first. A 200 from the server can still carry a JSON
                    // statusCode other than "200", which is checked next.
                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            // ResponseBody.string() reads and closes the body, so it can be
                            // consumed only once. A body that is not a JSON object throws
                            // JSONException, which is caught below.
                            val jsonObject = JSONObject(response.body()!!.string())

                            // A JSON status other than "200", or a missing statusCode key, skips
                            // the block without any message, and the spinner keeps no adapter.
                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // getJSONArray throws JSONException when "Passedgrade" is missing
                                // or is not an array, and the catch below then logs the error. An
                                // empty array produces an empty list and an empty spinner.
                                val jsonArray = jsonObject.getJSONArray("Passedgrade")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonafidePassedGradeSpinner = DataBeanBonafidePassedGradeSpinner()

                                    // getString throws on a missing key, so one malformed entry
                                    // aborts the loop, and entries parsed before it stay in the
                                    // list without an adapter being set.
                                    dataBeanBonafidePassedGradeSpinner.passedgrade = jsonObject1.getString("Passedgrade")

                                    // Appends to the list created in onCreate; nothing clears it
                                    // first. Row order follows the server array, which is the
                                    // order the listener's position indexes.
                                    bonagradearrayList!!.add(dataBeanBonafidePassedGradeSpinner)

                                }

                                // The adapter receives the same list instance, keeping adapter
                                // positions and listener indexes aligned. It is built with the
                                // application context rather than the activity.
                                val dataArrayAdapterBonafideGradeCategorySpinner = DataArrayAdapterBonafideGradeCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonagradearrayList!!
                                )
                                // Setting the adapter makes the spinner select row 0, which fires
                                // the listener and replaces the FastSave seed with the first
                                // grade.
                                abc_spn_passedclass_noobject.adapter = dataArrayAdapterBonafideGradeCategorySpinner


                            }

                        } catch (e: IOException) {
                            // Both failures are only logged, so the user sees no message and the
                            // spinner stays empty.
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        // Any HTTP status other than 200 shows a short Toast. The body is not read
                        // in that case.
                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Called for transport failures, such as no connection or a timeout, where no HTTP
                // response exists.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    // Cancelling the failed call marks it canceled; the method then shows the same
                    // Toast as the non-200 branch.
                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Loads attempt options into abc_spn_totalatamp_noobject, following the same
     * parse-append-attach steps as getBonafideGrade.
     */
    private fun getBonafideAttemp() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideAttempdata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // Reads the "atemp" array. For example,
                                // {"statusCode":"200","atemp":[{"atemp":"A"},{"atemp":"B"}]}
                                // yields a two-item list.
                                val jsonArray = jsonObject.getJSONArray("atemp")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonafideAtampSpinner = DataBeanBonafideAtampSpinner()

                                    // Each item's text comes from an "atemp" key inside the array
                                    // element.
                                    dataBeanBonafideAtampSpinner.atemp = jsonObject1.getString("atemp")

                                    bonaattemparrayList!!.add(dataBeanBonafideAtampSpinner)

                                }

                                val dataArrayAdapterBonafideAttempCategorySpinner = DataArrayAdapterBonafideAttempCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonaattemparrayList!!
                                )
                                // Attaching the adapter enables abc_spn_totalatamp_noobject's
                                // listener, which indexes bonaattemparrayList.
                                abc_spn_totalatamp_noobject.adapter = dataArrayAdapterBonafideAttempCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Loads year options into abc_spn_selectyear_noobject using getbonafideYeardata.
     */
    private fun getBonafideyear() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideYeardata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // The array key is the singular "year", but each element's field
                                // is the plural "years".
                                val jsonArray = jsonObject.getJSONArray("year")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonafideYearSpinner = DataBeanBonafideYearSpinner()

                                    dataBeanBonafideYearSpinner.years = jsonObject1.getString("years")

                                    bonayeararrayList!!.add(dataBeanBonafideYearSpinner)

                                }

                                val dataArrayAdapterBonafideYearCategorySpinner = DataArrayAdapterBonafideYearCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonayeararrayList!!
                                )
                                // Once set, row 0 becomes bona_year_id through the spinner
                                // listener.
                                abc_spn_selectyear_noobject.adapter = dataArrayAdapterBonafideYearCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fills the month spinner from the "month" array of its response, following the same steps as
     * the other loaders.
     */
    private fun getBonafidemonth() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // Each element's "month" string becomes one spinner row, in server
                                // order.
                                val jsonArray = jsonObject.getJSONArray("month")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonafideMonthSpinner = DataBeanBonafideMonthSpinner()

                                    dataBeanBonafideMonthSpinner.month = jsonObject1.getString("month")

                                    bonamonthrrayList!!.add(dataBeanBonafideMonthSpinner)

                                }

                                val dataArrayAdapterBonafideMonthCategorySpinner = DataArrayAdapterBonafideMonthCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonamonthrrayList!!
                                )
                                // After this, the month listener can index bonamonthrrayList.
                                abc_spn_month_noobject.adapter = dataArrayAdapterBonafideMonthCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fills abc_spn_passedsem_noobject from a "start_class" array. It parses exactly like
     * getBonafideClass but writes to bonapassedclassarrayList, so the two spinners never share a
     * list.
     */
    private fun getBonafidepassedClass() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // Each element's "stud_class" string becomes one row.
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonaifideClassSpinner = DataBeanBonaifideClassSpinner()

                                    dataBeanBonaifideClassSpinner.stud_class = jsonObject1.getString("stud_class")

                                    bonapassedclassarrayList!!.add(dataBeanBonaifideClassSpinner)

                                }

                                val dataArrayAdapterBonafideClassCategorySpinner = DataArrayAdapterBonafideClassCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonapassedclassarrayList!!
                                )
                                // Uses the same adapter class as the other class spinner, but over
                                // the passed-class list.
                                abc_spn_passedsem_noobject.adapter = dataArrayAdapterBonafideClassCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fills the during-year spinner from getbonafideYearRangesdata.
     */
    private fun getyearrangeClass() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // The array key is "year_range", while each element's field is
                                // "year_ranges".
                                val jsonArray = jsonObject.getJSONArray("year_range")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonafideYearRangeSpinner = DataBeanBonafideYearRangeSpinner()

                                    dataBeanBonafideYearRangeSpinner.year_ranges = jsonObject1.getString("year_ranges")

                                    bonaduringyeararrayList!!.add(dataBeanBonafideYearRangeSpinner)

                                }

                                val dataArrayAdapterBonafideYearRangesCategorySpinner = DataArrayAdapterBonafideYearRangesCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonaduringyeararrayList!!
                                )
                                // After this, the during-year listener can index
                                // bonaduringyeararrayList.
                                abc_spn_duringyear_noobject.adapter = dataArrayAdapterBonafideYearRangesCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fills abc_spn_classsem_noobject from the "start_class" array.
     */
    private fun getBonafideClass() {

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        service.getbonafideClassdata(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    val statusCode = response.code()

                    if (statusCode == 200) {

                        try {

                            val jsonObject = JSONObject(response.body()!!.string())

                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                // JSON keys are case-sensitive, so a reply with a differently
                                // cased "start_class" key would throw here and be logged.
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {

                                    val jsonObject1 = jsonArray.getJSONObject(i)

                                    val dataBeanBonaifideClassSpinner = DataBeanBonaifideClassSpinner()

                                    dataBeanBonaifideClassSpinner.stud_class = jsonObject1.getString("stud_class")

                                    bonaclassarrayList!!.add(dataBeanBonaifideClassSpinner)

                                }

                                val dataArrayAdapterBonafideClassCategorySpinner = DataArrayAdapterBonafideClassCategorySpinner(
                                    this@NoObjectCertificateActivity.applicationContext,
                                    bonaclassarrayList!!
                                )
                                // Row order matches bonaclassarrayList, which the classsem
                                // listener indexes by position.
                                abc_spn_classsem_noobject.adapter = dataArrayAdapterBonafideClassCategorySpinner

                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else {

                        Toast.makeText(
                            this@NoObjectCertificateActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    call.cancel()
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Sends only the user id; NoObjectdataCallback closes the loading dialog and fills the name
     * and subjects from the response.
     */
    private fun getbonadata() {

        // The dialog is created and shown before the request is built, and it is passed to the
        // callback together with this activity.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        // NetworkClient.getClient() is asserted non-null, as in the other loaders.
        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        val call: Call<ModelResponsebonafidecertificate>? = service.getbonafideadddata(
            sharedPreferences.getString("userid", "")
        )
        // The safe call means a null call is skipped without an exception. Otherwise enqueue
        // returns at once, and the reply is handled on the main thread by NoObjectdataCallback.
        call?.enqueue(NoObjectdataCallback(loadingDialog, this))
    }

    /**
     * Formats the picked date as year-month-day. Month gets + 1 because the picker's monthOfYear
     * is zero-based, and no part is zero-padded: monthOfYear 2 with dayOfMonth 5 gives a month
     * part of 3 and a day part of 5, so the value ends in -3-5.
     */
    private val mDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

        val sT: String? = "$year-${monthOfYear + 1}-$dayOfMonth"

        // The field is only written here, so its text is whatever this listener last produced, and
        // validation and getnoobject read it as is.
        et_abc_datepicker_noobject.setText(sT)

    }

    /**
     * Public and taking a View, which is the signature a layout click handler requires. It simply
     * delegates to the activity's back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
