/*
 * Collects the fields of a character certificate request on one Android screen, checks that each
 * one is filled in, and posts them to the server. onCreate binds every view, seeds the selection
 * ids from FastSave, and attaches the spinner and click listeners. It then starts getbonadata and
 * seven option requests; each option request parses a JSON reply, appends entries to its own list
 * and sets a new adapter on one spinner. The spinner listeners read from those same lists by
 * position, so each list must hold exactly the rows its spinner was given. Submit runs validation,
 * which stops at the first empty field with a styled Snackbar and otherwise calls getcharacter,
 * which sends the spinner positions and the raw text of every field.
 */
package com.galvetia.aacacincollege

import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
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
 * All state lives in plain fields that onCreate sets up, with nothing saved in a Bundle. If the
 * system recreates the activity, onCreate runs again and starts from empty lists, refetches every
 * option set and clears any typed text the layout does not restore on its own.
 */
class CharacterCertificateActivity : AppCompatActivity() {

    /**
     * The seven option spinners. Each gets its adapter only when its fetch succeeds, so until then
     * it has no items and selectedItem is null. Each is read in three places: by its listener, by
     * the empty check in validation, and as selectedItemPosition in getcharacter.
     */
    lateinit var abc_spn_classsem_character: Spinner
    lateinit var abc_spn_month_character: Spinner
    lateinit var abc_spn_passedsem_character: Spinner
    lateinit var abc_spn_selectyear_character: Spinner
    lateinit var abc_spn_duringyear_character: Spinner
    lateinit var abc_spn_totalatamp_character: Spinner
    lateinit var abc_spn_passedclass_character: Spinner
    /**
     * First field validation looks at, after connectivity. Its text goes into the request
     * untrimmed and unchanged.
     */
    lateinit var et_bona_fullname_character: EditText
    /**
     * Filled by the DatePickerDialog opened from its own click listener, as year-month-day without
     * zero padding. validation checks it after the twelve grid fields and before the last three
     * text fields.
     */
    lateinit var et_abc_datepicker_character: EditText
    /**
     * Free-text subjects field. It is the only text field validated between the seven spinner
     * checks and the grid checks.
     */
    lateinit var et_bona_subjects_character: EditText
    /**
     * Its click listener only calls validation. Nothing is sent from here directly.
     */
    lateinit var btn_Bonafide_submit_character: Button
    /**
     * First of twelve grid fields set out as three rows of year, class, first term and second
     * term. validation walks them row by row in that order, and getcharacter sends them in the
     * same order.
     */
    lateinit var year1_bonafide_character: EditText
    lateinit var class1bonafide_character: EditText
    lateinit var f_term1bonafide_character: EditText
    lateinit var s_term1bonafide_character: EditText
    lateinit var year2bonafide_character: EditText
    lateinit var class2bonafide_character: EditText
    lateinit var f_term2bonafide_character: EditText
    lateinit var s_term2bonafide_character: EditText
    lateinit var year3bonafide_character: EditText
    lateinit var class3bonafide_character: EditText
    lateinit var f_term3bonafide_character: EditText
    lateinit var s_term3bonafide_character: EditText
    /**
     * The last three text fields. validation checks them in the order participated, university,
     * team, after the date, and a non-empty team field is the final gate before getcharacter.
     */
    lateinit var participatedbonafide_character: EditText
    lateinit var universitybonafide_character: EditText
    lateinit var teambonafide_character: EditText

    /**
     * Backing list for abc_spn_classsem_character. It is nullable but is replaced with a new empty
     * list in onCreate before any fetch starts, so the !! uses in the callbacks and listeners see
     * a list. Every successful fetch appends to it rather than clearing it first.
     */
    var bonaclassarrayList: java.util.ArrayList<DataBeanBonaifideClassSpinner>? = null
    /**
     * Separate list for abc_spn_passedsem_character. getBonafidepassedClass fills it from the same
     * "start_class" array that getBonafideClass parses, but each spinner's listener must index its
     * own list, so the two are kept apart.
     */
    var bonapassedclassarrayList: java.util.ArrayList<DataBeanBonaifideClassSpinner>? = null
    /**
     * Backing list for abc_spn_passedclass_character, filled by getBonafideGrade from the
     * "Passedgrade" array.
     */
    var bonagradearrayList: java.util.ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    /**
     * Backing list for abc_spn_month_character, filled by getBonafidemonth.
     */
    var bonamonthrrayList: java.util.ArrayList<DataBeanBonafideMonthSpinner>? = null
    /**
     * Backing list for abc_spn_selectyear_character, filled by getBonafideyear from the "year"
     * array.
     */
    var bonayeararrayList: java.util.ArrayList<DataBeanBonafideYearSpinner>? = null
    /**
     * Backing list for abc_spn_totalatamp_character, filled by getBonafideAttemp from the "atemp"
     * array.
     */
    var bonaattemparrayList: java.util.ArrayList<DataBeanBonafideAtampSpinner>? = null
    /**
     * Backing list for abc_spn_duringyear_character, filled by getyearrangeClass from the
     * "year_range" array.
     */
    var bonaduringyeararrayList: java.util.ArrayList<DataBeanBonafideYearRangeSpinner>? = null

    /**
     * Current selection values, one per spinner. onCreate seeds them from FastSave, and each
     * spinner listener then overwrites its value with the selected list entry's text. getcharacter
     * sends spinner positions, not these values.
     */
    var bona_class_id: String? = null
    var bona_duringyear_id: String? = null
    var bona_passedclass_id: String? = null
    var bona_month_id: String? = null
    var bona_year_id: String? = null
    var bona_attemp_id: String? = null
    var bona_grade_id: String? = null

    /**
     * Scratch date parts. The date field's click listener fills them with today's date each time
     * it runs, and they are used only as the date the picker opens on.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Preferences store read for "userid", which every request in this class passes as its first
     * argument.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Order matters here. Views are bound first because every listener and callback uses the
     * lateinit fields, the lists are created before any fetch can append to them, and listeners
     * are attached before the fetches start, so they are in place when adapters arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_character_certificate)
        // Opened in mode 0 (MODE_PRIVATE) under the name exactly as written. The "userid" lookups
        // in this class read whatever this store holds.
        sharedPreferences = getSharedPreferences(" logindata", 0)

        // Every lateinit view field is assigned here. Reading any of them before this block, or
        // after a layout change that drops one of these ids, fails at runtime.
        abc_spn_classsem_character = findViewById(R.id.abc_spn_classsem_character)
        abc_spn_month_character  = findViewById(R.id.abc_spn_month_character)
        abc_spn_passedsem_character  = findViewById(R.id.abc_spn_passedsem_character)
        abc_spn_selectyear_character  = findViewById(R.id.abc_spn_selectyear_character)
        abc_spn_duringyear_character  = findViewById(R.id.abc_spn_duringyear_character)
        abc_spn_totalatamp_character  = findViewById(R.id.abc_spn_totalatamp_character)
        abc_spn_passedclass_character  = findViewById(R.id.abc_spn_passedclass_character)
        et_abc_datepicker_character  = findViewById(R.id.et_abc_datepicker_character)
        et_bona_fullname_character  = findViewById(R.id.et_bona_fullname_character)
        et_bona_subjects_character  = findViewById(R.id.et_bona_subjects_character)
        btn_Bonafide_submit_character  = findViewById(R.id.btn_Bonafide_submit_character)
        year1_bonafide_character  = findViewById(R.id.year1_bonafide_character)
        class1bonafide_character  = findViewById(R.id.class1bonafide_character)
        f_term1bonafide_character  = findViewById(R.id.f_term1bonafide_character)
        s_term1bonafide_character  = findViewById(R.id.s_term1bonafide_character)
        year2bonafide_character  = findViewById(R.id.year2bonafide_character)
        class2bonafide_character  = findViewById(R.id.class2bonafide_character)
        f_term2bonafide_character  = findViewById(R.id.f_term2bonafide_character)
        s_term2bonafide_character  = findViewById(R.id.s_term2bonafide_character)
        year3bonafide_character  = findViewById(R.id.year3bonafide_character)
        class3bonafide_character  = findViewById(R.id.class3bonafide_character)
        f_term3bonafide_character  = findViewById(R.id.f_term3bonafide_character)
        s_term3bonafide_character  = findViewById(R.id.s_term3bonafide_character)
        participatedbonafide_character  = findViewById(R.id.participatedbonafide_character)
        universitybonafide_character  = findViewById(R.id.universitybonafide_character)
        teambonafide_character  = findViewById(R.id.teambonafide_character)

        // Each id is seeded from a FastSave key and its list is created right after. The seed
        // holds only until the spinner's listener first fires and replaces it with a list entry.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        bonaclassarrayList = java.util.ArrayList()

        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = java.util.ArrayList()

        // Reads the same "stud_class" key as bona_class_id, so both ids start with the same value
        // until their own spinners report a selection.
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = java.util.ArrayList()

        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = java.util.ArrayList()

        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = java.util.ArrayList()

        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = java.util.ArrayList()

        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = java.util.ArrayList()

        // position is used directly as an index into bonaclassarrayList. This works because the
        // adapter getBonafideClass sets was built from that same list. Selecting the third row
        // (position 2) stores the stud_class of the list's third bean.
        abc_spn_classsem_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_class_id = bonaclassarrayList!!.get(position).stud_class
            }
            override
            // Nothing is cleared when the selection disappears, so bona_class_id keeps its last
            // value.
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Maps the during-year spinner to a year_ranges string from bonaduringyeararrayList, the
        // list getyearrangeClass built this spinner's adapter from.
        abc_spn_duringyear_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!!.get(position).year_ranges
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Reads from bonapassedclassarrayList, not bonaclassarrayList. The passed-semester
        // spinner's adapter was built from that list, so the positions line up only with it.
        abc_spn_passedsem_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!!.get(position).stud_class
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Maps a month row to the month string of the matching bean in bonamonthrrayList.
        abc_spn_month_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!!.get(position).month
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Maps a year row to the years string of the matching bean in bonayeararrayList.
        abc_spn_selectyear_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!!.get(position).years
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Maps the attempt spinner's position to the atemp string in bonaattemparrayList.
        abc_spn_totalatamp_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id=  bonaattemparrayList!!.get(position).atemp
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // abc_spn_passedclass_character is the spinner getBonafideGrade fills, so its position
        // indexes bonagradearrayList and the stored value is a passedgrade string.
        abc_spn_passedclass_character!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override
            fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!!.get(position).passedgrade
            }
            override
            fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // The field opens a date picker instead of taking typed dates, and each tap builds a new
        // dialog.
        et_abc_datepicker_character.setOnClickListener(object:View.OnClickListener{
            override
            fun onClick(v: View?) {
                // A new Calendar each tap means the picker always opens on the current date, not
                // on the date picked last time.
                val c = Calendar.getInstance()
                mDay = c[Calendar.DAY_OF_MONTH]
                mMonth = c[Calendar.MONTH]
                mYear = c[Calendar.YEAR]

                // DatePickerDialog reports monthOfYear from zero, so one is added. Picking 5 March
                // 2001 gives year 2001, monthOfYear 2 and dayOfMonth 5, and the text becomes
                // "2001-3-5" with no leading zeros.
                val datePickerDialog = DatePickerDialog(this@CharacterCertificateActivity,
                    { view, year, monthOfYear, dayOfMonth -> et_abc_datepicker_character!!.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                    }, mYear, mMonth, mDay
                )
                datePickerDialog.show()
            }
        })



        // Submission runs only through validation, which decides whether getcharacter is reached.
        btn_Bonafide_submit_character.setOnClickListener(object:View.OnClickListener{
            override
            fun onClick(p0: View?) {
                validation()
            }
        })



        // Eight independent fetches, each behind its own connectivity check. When offline,
        // GeneralCode.showDialog is called once per fetch, eight times in all. Replies come back
        // asynchronously and in no fixed order, each touching only its own list and spinner.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getbonadata()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_classsem_character from the "start_class" array.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_duringyear_character from the "year_range" array.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_passedsem_character, using the same endpoint as the call above but a
        // separate list.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_month_character from the "month" array of its reply.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_selectyear_character from the "year" array.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_totalatamp_character from the "atemp" array.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }

        // Fills abc_spn_passedclass_character from the "Passedgrade" array.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }
    }

    /**
     * A chain of checks in fixed order: connectivity, full name, the seven spinners, subjects, the
     * twelve grid fields, date of birth, then participated, university and team, 25 field checks
     * in all. Only the first failing check shows a Snackbar, anchored to that field's view.
     * getcharacter is called only when every check passes, so a request is never sent with one of
     * these fields judged empty.
     */
    private fun validation() {
        // Connectivity is checked again at submit time, since it may have changed after the
        // fetches in onCreate. When offline, the else branch at the bottom shows the general
        // dialog and no field is checked.
        if (GeneralCode.isConnectingToInternet(this@CharacterCertificateActivity)) {
            // Its failure branch sits at the very end of the method, after all the nested checks,
            // because the rest of the chain is nested inside this if.
            if (!GeneralCode.isEmptyString(et_bona_fullname_character.text.toString())) {
                // The spinner's selected label is taken through toString, so the check below works
                // on whatever text the adapter's item gives, not on bona_class_id.
                val bona_semester = abc_spn_classsem_character.selectedItem.toString()
                // The lambda trims every character at or below a space from both ends, so a label
                // made only of spaces or control characters is checked in its trimmed form.
                if (GeneralCode.isEmptyString(bona_semester.trim { it <= ' ' })) {
                    // The message is anchored to the spinner that failed, so the Snackbar attaches
                    // to that spinner's window.
                    val snackbar = Snackbar
                        .make(
                            abc_spn_classsem_character,
                            "Please Select is / was bonafied student of this college in",
                            Snackbar.LENGTH_LONG
                        )
                    // Sets the colour of the action text to white. No action is added to this
                    // Snackbar, so the call only sets a colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CharacterCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    // The Snackbar's own root view, recoloured below so the message shows on a
                    // black background.
                    val snackbarView = snackbar.view
                    // Black background from the app's md_black_1000 colour resource. Every
                    // Snackbar in this method uses the same pair of colours.
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CharacterCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    // snackbar_text is the id the Material library gives the message TextView
                    // inside a Snackbar, so the lookup finds the view that holds the message.
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // White message text on the black background set above.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CharacterCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    // Shown last, after all the styling, so the Snackbar appears already styled.
                    snackbar.show()
                } else {
                    // Second spinner check: the during-year spinner, whose options come from
                    // getyearrangeClass.
                    val bona_classduringyear = abc_spn_duringyear_character.selectedItem.toString()
                    if (GeneralCode.isEmptyString(bona_classduringyear.trim { it <= ' ' })) {
                        val snackbar = Snackbar
                            .make(
                                abc_spn_duringyear_character,
                                "Please Select class during the year",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CharacterCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CharacterCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CharacterCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    } else {
                        // Third spinner check: the passed-semester spinner, filled by
                        // getBonafidepassedClass.
                        val bona_passedclass = abc_spn_passedsem_character.selectedItem.toString()
                        if (GeneralCode.isEmptyString(bona_passedclass.trim { it <= ' ' })) {
                            val snackbar = Snackbar
                                .make(
                                    abc_spn_passedsem_character,
                                    "Please Select He / She passed",
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CharacterCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CharacterCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CharacterCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        } else {
                            // Fourth spinner check: month.
                            val bona_month = abc_spn_month_character.selectedItem.toString()
                            if (GeneralCode.isEmptyString(bona_month.trim { it <= ' ' })) {
                                val snackbar = Snackbar
                                    .make(
                                        abc_spn_month_character,
                                        "Please Select month",
                                        Snackbar.LENGTH_LONG
                                    )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CharacterCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CharacterCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CharacterCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            } else {
                                // Fifth spinner check: year, filled by getBonafideyear.
                                val bona_selectyear = abc_spn_selectyear_character.selectedItem.toString()
                                if (GeneralCode.isEmptyString(bona_selectyear.trim { it <= ' ' })) {
                                    val snackbar = Snackbar
                                        .make(
                                            abc_spn_selectyear_character,
                                            "Please Select year",
                                            Snackbar.LENGTH_LONG
                                        )
                                    snackbar.setActionTextColor(
                                        ContextCompat.getColor(
                                            this@CharacterCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    val snackbarView = snackbar.view
                                    snackbarView.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@CharacterCertificateActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    val textView =
                                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(
                                        ContextCompat.getColor(
                                            this@CharacterCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                    snackbar.show()
                                } else {
                                    // Sixth spinner check: the attempt spinner, filled by
                                    // getBonafideAttemp.
                                    val bona_selectatamp = abc_spn_totalatamp_character.selectedItem.toString()
                                    if (GeneralCode.isEmptyString(bona_selectatamp.trim { it <= ' ' })) {
                                        val snackbar = Snackbar
                                            .make(
                                                abc_spn_totalatamp_character,
                                                "Please Select at the",
                                                Snackbar.LENGTH_LONG
                                            )
                                        snackbar.setActionTextColor(
                                            ContextCompat.getColor(
                                                this@CharacterCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                        val snackbarView = snackbar.view
                                        snackbarView.setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@CharacterCertificateActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        val textView =
                                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                        textView.setTextColor(
                                            ContextCompat.getColor(
                                                this@CharacterCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                        snackbar.show()
                                    } else {
                                        // Seventh and last spinner check: the grade spinner
                                        // abc_spn_passedclass_character, filled by
                                        // getBonafideGrade.
                                        val bona_selectclass = abc_spn_passedclass_character.selectedItem.toString()
                                        if (GeneralCode.isEmptyString(bona_selectclass.trim { it <= ' ' })) {
                                            val snackbar = Snackbar
                                                .make(
                                                    abc_spn_passedclass_character,
                                                    "Please Select attempt and secured",
                                                    Snackbar.LENGTH_LONG
                                                )
                                            snackbar.setActionTextColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                            val snackbarView = snackbar.view
                                            snackbarView.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_black_1000
                                                )
                                            )
                                            val textView =
                                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                            textView.setTextColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                            snackbar.show()
                                        } else if (GeneralCode.isEmptyString(
                                                et_bona_subjects_character.getText().toString()
                                            )
                                        ) {
                                            // From here on the checks are flat else-if steps on
                                            // EditText contents, untrimmed, each handing the raw
                                            // text to GeneralCode.isEmptyString.
                                            val snackbar: Snackbar = Snackbar
                                                .make(
                                                    et_bona_subjects_character,
                                                    "Please Enter Your Subject...!!",
                                                    Snackbar.LENGTH_LONG
                                                )
                                            snackbar.setActionTextColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                            // Same styling as the other branches. Only the
                                            // explicit type annotations differ.
                                            val snackbarView: View = snackbar.getView()
                                            snackbarView.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_black_1000
                                                )
                                            )
                                            val textView: TextView =
                                                snackbarView.findViewById(R.id.snackbar_text)
                                            textView.setTextColor(
                                                ContextCompat.getColor(
                                                    this@CharacterCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                            snackbar.show()
                                        } else {

                                            // Start of the twelve grid checks, walked as row 1
                                            // year, class, first term, second term, then rows 2
                                            // and 3 the same way. With row 1 complete and row 2's
                                            // class empty, the message shown is "Please Enter
                                            // Class", anchored to class2bonafide_character.
                                            if (GeneralCode.isEmptyString(year1_bonafide_character.text.toString())) {
                                                val snackbar = Snackbar
                                                    .make(
                                                        year1_bonafide_character,
                                                        "Please Enter Year",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    class1bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 1 class.
                                                val snackbar = Snackbar
                                                    .make(
                                                        class1bonafide_character,
                                                        "Please Enter Class",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    f_term1bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 1 first term.
                                                val snackbar = Snackbar
                                                    .make(
                                                        f_term1bonafide_character,
                                                        "Please Enter First Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    s_term1bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 1 second term, the last field of the first
                                                // row.
                                                val snackbar = Snackbar
                                                    .make(
                                                        s_term1bonafide_character,
                                                        "Please Enter Second Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    year2bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 2 year. Its message text is the same as row
                                                // 1's, so only the anchor view shows which row is
                                                // meant.
                                                val snackbar = Snackbar
                                                    .make(
                                                        year2bonafide_character,
                                                        "Please Enter Year",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    class2bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 2 class.
                                                val snackbar = Snackbar
                                                    .make(
                                                        class2bonafide_character,
                                                        "Please Enter Class",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    f_term2bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 2 first term.
                                                val snackbar = Snackbar
                                                    .make(
                                                        f_term2bonafide_character,
                                                        "Please Enter First Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    s_term2bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 2 second term.
                                                val snackbar = Snackbar
                                                    .make(
                                                        s_term2bonafide_character,
                                                        "Please Enter Second Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    year3bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 3 year, again with the shared "Please Enter
                                                // Year" text.
                                                val snackbar = Snackbar
                                                    .make(
                                                        year3bonafide_character,
                                                        "Please Enter Year",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    class3bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 3 class.
                                                val snackbar = Snackbar
                                                    .make(
                                                        class3bonafide_character,
                                                        "Please Enter Class",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    f_term3bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 3 first term.
                                                val snackbar = Snackbar
                                                    .make(
                                                        f_term3bonafide_character,
                                                        "Please Enter First Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    s_term3bonafide_character.text.toString()
                                                )
                                            ) {
                                                // Row 3 second term, the last grid field.
                                                val snackbar = Snackbar
                                                    .make(
                                                        s_term3bonafide_character,
                                                        "Please Enter Second Term",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    et_abc_datepicker_character.text.toString()
                                                )
                                            ) {
                                                // Date of birth check. Because the field is filled
                                                // only through the picker, an empty value here means
                                                // the picker was never confirmed.
                                                val snackbar = Snackbar
                                                    .make(
                                                        et_abc_datepicker_character,
                                                        "Please Enter His / Her date of birth as entered in the college register is",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    participatedbonafide_character.text.toString()
                                                )
                                            ) {
                                                // Participated field check.
                                                val snackbar = Snackbar
                                                    .make(
                                                        participatedbonafide_character,
                                                        "Please Enter He / She participated in",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    universitybonafide_character.text.toString()
                                                )
                                            ) {
                                                // University field check.
                                                val snackbar = Snackbar
                                                    .make(
                                                        universitybonafide_character,
                                                        "Please Enter as a member of college / University",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else if (GeneralCode.isEmptyString(
                                                    teambonafide_character.text.toString()
                                                )
                                            ) {
                                                // Last check in the chain. Reaching the else below
                                                // means all 25 checks passed.
                                                val snackbar = Snackbar
                                                    .make(
                                                        teambonafide_character,
                                                        "Please Enter Team In",
                                                        Snackbar.LENGTH_LONG
                                                    )
                                                snackbar.setActionTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                val snackbarView = snackbar.view
                                                snackbarView.setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                val textView =
                                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CharacterCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                                snackbar.show()
                                            } else {
                                                // The only call site of getcharacter in this class.
                                                getcharacter()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when the full name is empty. None of the later checks run in that case.
                val snackbar = Snackbar
                    .make(
                        et_bona_fullname_character,
                        "Please Enter Your Full Name",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CharacterCertificateActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CharacterCertificateActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CharacterCertificateActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        } else {
            // Offline at submit time: shows the same general dialog used in onCreate, and nothing
            // is validated or sent.
            GeneralCode.showDialog(this@CharacterCertificateActivity)
        }
    }

    /**
     * Sends the validated form. CharacterCallback shows the server's message and, on status 200,
     * opens HomeActivity and closes this screen; any other status keeps the form so it can be
     * corrected.
     */
    private fun getcharacter() {
        // CharacterCallback dismisses the dialog on every way this request can end.
        val progressDialog = CustomLoadingDialog(this@CharacterCertificateActivity)
        // Shown before the request is built, so it covers building the request as well as the
        // network wait.
        progressDialog.show()

        // getClient is unwrapped with !!, so a null client throws here while the loading dialog is
        // already showing.
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The seven spinners are sent as zero-based positions turned into strings, not as their
        // labels or the bona_*_id values. Choosing the third month row sends "2". The argument
        // order must match getCharactercerty's parameter order, because the values are passed by
        // position.
        val call = networkService.getCharactercerty(
            sharedPreferences.getString("userid", ""),
            et_bona_fullname_character.text.toString(),
            abc_spn_classsem_character.selectedItemPosition.toString(),
            abc_spn_duringyear_character.selectedItemPosition.toString(),
            abc_spn_passedsem_character.selectedItemPosition.toString(),
            abc_spn_month_character.selectedItemPosition.toString(),
            abc_spn_selectyear_character.selectedItemPosition.toString(),
            abc_spn_totalatamp_character.selectedItemPosition.toString(),
            abc_spn_passedclass_character.selectedItemPosition.toString(),
            et_bona_subjects_character.text.toString(),
            year1_bonafide_character.text.toString(),
            class1bonafide_character.text.toString(),
            f_term1bonafide_character.text.toString(),
            s_term1bonafide_character.text.toString(),
            year2bonafide_character.text.toString(),
            class2bonafide_character.text.toString(),
            f_term2bonafide_character.text.toString(),
            s_term2bonafide_character.text.toString(),
            year3bonafide_character.text.toString(),
            class3bonafide_character.text.toString(),
            f_term3bonafide_character.text.toString(),
            s_term3bonafide_character.text.toString(),
            et_abc_datepicker_character.text.toString(),
            participatedbonafide_character.text.toString(),
            universitybonafide_character.text.toString(),
            teambonafide_character.text.toString()
        )
        // The call is unwrapped with !! and enqueued asynchronously. getcharacter returns at once,
        // and the outcome is handled entirely in CharacterCallback.
        call!!.enqueue(CharacterCallback(progressDialog, this@CharacterCertificateActivity))
    }

    /**
     * Fetches the grade options and puts them into abc_spn_passedclass_character. It runs once
     * from onCreate and shows no loading dialog, unlike getbonadata.
     */
    private fun getBonafideGrade() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Passes the stored "userid", or the getString default when the key is absent.
        val call = networkService.getbonafideGradedata(sharedPreferences.getString("userid", ""))

        // Callback methods run later on Retrofit's callback executor. The list and the adapter are
        // touched only inside them.
        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // HTTP status first. Any non-200 HTTP status goes to the toast in the else branch,
                // and the body is not read.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body at once. An IOException while reading
                        // lands in the first catch.
                        val a = response.body()!!.string()
                        // A body that is not a JSON object throws JSONException, which the second
                        // catch only logs, leaving the spinner unchanged.
                        val job = JSONObject(a)
                        // Two checks are needed before any data is read: the reply must have a
                        // "statusCode" field, and that field must read as the string "200". Any
                        // other value ends the method with no message and no adapter.
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // The array key "Passedgrade" and the per-item key of the same
                                // name must both be present. A missing one throws JSONException
                                // part way through, after some beans may already be in the list.
                                val jsonArray = job.getJSONArray("Passedgrade")
                                // Appends one bean per array item in order. A three-item array
                                // runs i = 0, 1, 2 and adds three beans at the end of whatever the
                                // list already holds.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideSpinner = DataBeanBonafidePassedGradeSpinner()
                                    dataBeanBonafideSpinner.passedgrade = jsonObject.getString("Passedgrade")
                                    bonagradearrayList!!.add(dataBeanBonafideSpinner)
                                }
                                // The adapter is built from the same list the listener indexes,
                                // which keeps spinner positions and list indexes in step.
                                val adapter = DataArrayAdapterBonafideGradeCategorySpinner(
                                    applicationContext,
                                    bonagradearrayList!!
                                )
                                // Setting the adapter is what first gives this spinner items, and
                                // so what lets validation's selectedItem check pass for it.
                                abc_spn_passedclass_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        // Failures are only printed to the log, so the user sees no message when
                        // parsing fails.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Shown for any HTTP status other than 200, using the same text as the failure
                    // path.
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call before telling the user, so nothing more comes back from
                // it.
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as getBonafideGrade, but for the attempt options: the "atemp" array goes into
     * bonaattemparrayList and then abc_spn_totalatamp_character.
     */
    private fun getBonafideAttemp() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Uses its own endpoint, getbonafideAttempdata, with the same "userid" argument.
        val call = networkService.getbonafideAttempdata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // Outer array key and per-item key are both "atemp". Each item
                                // gives exactly one string.
                                val jsonArray = job.getJSONArray("atemp")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideSpinner = DataBeanBonafideAtampSpinner()
                                    dataBeanBonafideSpinner.atemp = jsonObject.getString("atemp")
                                    bonaattemparrayList!!.add(dataBeanBonafideSpinner)
                                }
                                val adapter = DataArrayAdapterBonafideAttempCategorySpinner(
                                    applicationContext,
                                    bonaattemparrayList!!
                                )
                                // Until this runs, abc_spn_totalatamp_character has no items, and
                                // validation's sixth spinner check would read a null selection.
                                abc_spn_totalatamp_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Fetches the year options: the "year" array, with each item's "years" string, into
     * bonayeararrayList and abc_spn_selectyear_character.
     */
    private fun getBonafideyear() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Uses the getbonafideYeardata endpoint.
        val call = networkService.getbonafideYeardata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // The array key is "year" while each item's key is "years". Both
                                // must match the server's field names exactly.
                                val jsonArray = job.getJSONArray("year")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanSpClass = DataBeanBonafideYearSpinner()
                                    dataBeanSpClass.years = jsonObject.getString("years")
                                    bonayeararrayList!!.add(dataBeanSpClass)
                                }
                                val adapter = DataArrayAdapterBonafideYearCategorySpinner(
                                    applicationContext,
                                    bonayeararrayList!!
                                )
                                // Built from bonayeararrayList, the list the year listener
                                // indexes.
                                abc_spn_selectyear_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Fills abc_spn_month_character from the "month" array of the reply.
     */
    private fun getBonafidemonth() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Calls getbonafideClassdata, the same endpoint used by getBonafidepassedClass and
        // getBonafideClass. This method reads a different array from that reply.
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // If the response has no "month" array, getJSONArray throws a
                                // JSONException, which the catch below logs.
                                val jsonArray = job.getJSONArray("month")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideSpinner = DataBeanBonafideMonthSpinner()
                                    // Each item must carry a "month" string. The bean stores only
                                    // that one value.
                                    dataBeanBonafideSpinner.month = jsonObject.getString("month")
                                    bonamonthrrayList!!.add(dataBeanBonafideSpinner)
                                }
                                val adapter = DataArrayAdapterBonafideMonthCategorySpinner(
                                    applicationContext,
                                    bonamonthrrayList!!
                                )
                                // Month options appear only after this line runs, so the month
                                // check in validation depends on this call having succeeded.
                                abc_spn_month_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Fills the passed-semester spinner from the "start_class" array, building its own list so its
     * listener's positions match its own adapter.
     */
    private fun getBonafidepassedClass() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Same endpoint and argument as getBonafideClass, so the two spinners are filled from
        // separate calls to the same request.
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // Reads "start_class" and each item's "stud_class", the same keys
                                // getBonafideClass uses.
                                val jsonArray = job.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanSpClass = DataBeanBonaifideClassSpinner()
                                    dataBeanSpClass.stud_class = jsonObject.getString("stud_class")
                                    // Appends to bonapassedclassarrayList only. bonaclassarrayList
                                    // is filled separately, so the two spinners never share a
                                    // list.
                                    bonapassedclassarrayList!!.add(dataBeanSpClass)
                                }
                                val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                    applicationContext,
                                    bonapassedclassarrayList!!
                                )
                                // Adapter for abc_spn_passedsem_character, built from the list its
                                // listener reads.
                                abc_spn_passedsem_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Fetches the during-year options: the "year_range" array, with each item's "year_ranges"
     * string, into bonaduringyeararrayList and abc_spn_duringyear_character.
     */
    private fun getyearrangeClass() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Uses the getbonafideYearRangesdata endpoint.
        val call = networkService.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // The array key is singular and the per-item key plural. Both
                                // names must match the reply exactly, or JSONException is thrown
                                // and logged.
                                val jsonArray = job.getJSONArray("year_range")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideSpinner = DataBeanBonafideYearRangeSpinner()
                                    dataBeanBonafideSpinner.year_ranges = jsonObject.getString("year_ranges")
                                    bonaduringyeararrayList!!.add(dataBeanBonafideSpinner)
                                }
                                val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(
                                    applicationContext,
                                    bonaduringyeararrayList!!
                                )
                                // Gives the during-year spinner its items. Its listener then maps
                                // positions back to this list.
                                abc_spn_duringyear_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Fills abc_spn_classsem_character, the spinner validation checks first, from the
     * "start_class" array.
     */
    private fun getBonafideClass() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))

        call.enqueue(object: Callback<ResponseBody>{
            override
            // Here response is declared nullable, unlike in the sibling callbacks, so it is
            // unwrapped with !! before the status check.
            fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>?) {
                if (response!!.code() == 200) {
                    try {
                        val a = response.body()!!.string()
                        val job = JSONObject(a)
                        if (job.has("statusCode")) {
                            val status = job.getString("statusCode")
                            if (status == "200") {
                                // Same keys as getBonafidepassedClass, but the results go into
                                // bonaclassarrayList.
                                val jsonArray = job.getJSONArray("start_class")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanSpClass = DataBeanBonaifideClassSpinner()
                                    dataBeanSpClass.stud_class = jsonObject.getString("stud_class")
                                    bonaclassarrayList!!.add(dataBeanSpClass)
                                }
                                val adapter = DataArrayAdapterBonafideClassCategorySpinner(
                                    applicationContext,
                                    bonaclassarrayList!!
                                )
                                // The classsem listener reads bonaclassarrayList by position, and
                                // this adapter is built from that list.
                                abc_spn_classsem_character!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@CharacterCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override
            fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@CharacterCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Starts the one request in onCreate that shows a loading dialog. The reply is handled by
     * CharacterdataCallback, which receives the dialog and this activity.
     */
    private fun getbonadata() {
        // Shown before the request is built, and not dismissed anywhere in this method. The dialog
        // is handed on to the callback below.
        val progressDialog = CustomLoadingDialog(this@CharacterCertificateActivity)
        progressDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(
            NetworkService::class.java
        )
        // Uses the getbonafideadddata endpoint with the stored "userid".
        val call = networkService.getbonafideadddata(sharedPreferences.getString("userid", ""))

        // The safe call skips enqueue when the service returns null for the call. Otherwise the
        // request runs asynchronously.
        call?.enqueue(CharacterdataCallback(progressDialog, this@CharacterCertificateActivity))
    }


    /**
     * Its View parameter matches the signature a layout's android:onClick attribute needs. It
     * simply runs the standard back handling, which for this activity normally finishes it.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
