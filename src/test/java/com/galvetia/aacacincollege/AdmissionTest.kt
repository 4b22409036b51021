/*
 * Drives the admission screens under Robolectric: log in, open the form from the drawer, then
 * reach each later screen by handing the previous screen's Next button id to TestApp.open. Helpers
 * find views by id name, wait for a step's spinners to fill and its dialogs to close, and check a
 * refusal by its snackbar and by no screen being started. One test fills every step for student1
 * and reads back the admission row for userid 5. The other opens student2, whose row for userid 6
 * is already stored, and checks that each step shows that row.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The admission form from Home's drawer: personal and contact details, vaccination, semesters 1 to 10,
 * bank details with a photo, back Home; what the server stored, what it shows back, and the refusals.
 */
@RunWith(RobolectricTestRunner::class)
class AdmissionTest {

    /**
     * The order is the order of the Next buttons: index i is semester i + 1, so the helpers can
     * derive view ids from the position.
     */
    private val semesters = listOf(AdmissionFormEducationalDetailsActivity::class.java,
        AdmissionEduSemTwosActivity::class.java, AdmissionEduSemThreesActivity::class.java,
        AdmissionEduSemFoursActivity::class.java, AdmissionEduSemFiveActivity::class.java,
        AdmissionEduSemSixActivity::class.java, AdmissionEduSemSevenActivity::class.java,
        AdmissionEduSemEightActivity::class.java, AdmissionEduSemNineActivity::class.java,
        AdmissionEduSemTenActivity::class.java)

    @Before
    fun setUp() {
        TestApp.startServer()
        // These grants go to Robolectric's shadow application, so the app's permission checks
        // report camera and storage as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Looks up the static field of that name on R.id by reflection, so ids can be built from
     * strings. An unknown name throws NoSuchFieldException rather than returning a blank id.
     */
    private fun id(name: String) = R.id::class.java.getField(name).getInt(null)
    private fun Activity.text(name: String) = findViewById<TextView>(id(name)).text.toString()
    private fun Activity.fill(vararg values: Pair<String, String>) =
        values.forEach { (name, value) -> findViewById<EditText>(id(name)).setText(value) }

    private fun admission(user: String, password: String): Activity {
        val home = TestApp.login(user, password)
        // performIdentifierAction runs the drawer item as a tap would. TestApp.next then hands
        // back the screen that was started, and the cast fails if any other screen opened.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_admission, 0)
        return TestApp.next(home) as AdmissionActivity
    }

    /** Waits until the step's lists have come and its stored values are shown. */
    private fun <T : Activity> Activity.ready(step: Class<T>, vararg spinners: String): Activity {
        // Checks the class first, so a Next that opened the wrong screen fails here instead of
        // timing out.
        assertEquals(step, javaClass)
        TestApp.waitFor(what = "the lists and stored values of ${step.simpleName}") {
            // An empty spinner list passes trivially, so a step given no spinner names waits only
            // for its own dialogs to close.
            spinners.all { (findViewById<Spinner>(id(it)).adapter?.count ?: 0) > 0 } &&
                ShadowDialog.getShownDialogs().none { it.ownerActivity == this && it.isShowing }
        }
        return this
    }

    private fun Activity.pick(spinner: String, position: Int) {
        findViewById<Spinner>(id(spinner)).setSelection(position)
        // Idling the main looper runs the selection listeners before the next field is touched.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.refused(button: String, message: String) {
        findViewById<View>(id(button)).performClick()
        TestApp.snackbarShown(this, message)
        // No started activity means the refusal kept the user on the same step.
        assertNull(shadowOf(this).nextStartedActivity)
    }

    private fun personal(a: Activity) =
        a.ready(AdmissionActivity::class.java, "spn_ad_gender", "spn_ad_marital_status", "spn_ad_category",
            "spn_ad_handicap", "spn_ad_minority")

    private fun vaccination(a: Activity) = a.ready(AdmissionVaccineCertificateActivity::class.java,
        "spn_avc_blood_group", "spn_avc_vaccine_yesno", "spn_avc_vaccine_type")

    /** Semesters 1 to 10, each shown ready and handed to [step], then Next; returns the bank step. */
    private fun throughSemesters(first: Activity, step: Activity.(n: Int, sfx: String) -> Unit): Activity {
        var a = first
        for ((i, cls) in semesters.withIndex()) {
            // Semester 1's views have no suffix and later ones use the number. For example, i = 0
            // gives "spn_aaf_year" and next_sem1, and i = 9 gives "spn_aaf_year10" and next_sem10.
            val sfx = if (i == 0) "" else "${i + 1}"
            a.ready(cls, "spn_aaf_year$sfx", "spn_aaf_month$sfx", "spn_aaf_result$sfx").step(i + 1, sfx)
            a = TestApp.open(a, id("btn_admission_education_next_sem${i + 1}"))
        }
        // No spinner names are passed, so this waits only until no dialog of the bank step is
        // showing.
        return a.ready(AdmissionFormOthersDetailsActivity::class.java)
    }

    @Test
    fun wholeFormIsStoredStepByStep() {
        var a = personal(admission("student1", "pass123"))
        // The class label comes from the server before anything is typed, and the empty surname is
        // the first thing refused.
        assertEquals("B.Com First Year SEM 1", a.text("tv_ad_class"))
        a.refused("btn_admission_next", "Please Enter Your Surname")
        a.fill("et_adm_surname" to "Patil", "et_adm_enrolmentno" to "EN5", "et_adm_firstname" to "Asha",
            "et_adm_fathername" to "Vijay", "et_adm_mothername" to "Sunita", "et_edm_fullname" to "Patil Asha Vijay",
            "et_edm_fatherfullname" to "Vijay Rao Patil", "et_edm_fathermobile" to "9822000005",
            "et_edm_occupation" to "Teacher", "et_adm_income" to "250000", "et_adm_subcast" to "Kunbi",
            "et_edm_ccno" to "CC-5", "et_edm_birthplace" to "Pune", "et_edm_birthdate" to "2004-05-12",
            "et_adm_noncreamylayer" to "NCL-5")
        // Positions are indexes into the server's lists. The stored row shows gender 1 as "Female"
        // and category 2 as "SC".
        a.pick("spn_ad_gender", 1)
        a.pick("spn_ad_category", 2)
        a = TestApp.open(a, R.id.btn_admission_next).ready(AdmissionFormContactDetailsActivity::class.java)
        a.refused("btn_admission_contact_next", "Please Enter Your Permanent Address Line 1")
        a.fill("et_admcnt_address1" to "4 Shivaji Nagar", "et_admcnt_address2" to "Near College",
            "et_admcnt_city" to "Pune", "et_admcnt_ta" to "Haveli", "et_admcnt_pincode" to "411005",
            "et_admcnt_dist" to "Pune", "et_admcnt_state" to "Maharashtra", "et_admcnt_nationality" to "Indian",
            "et_admcnt_mobileno" to "9000000001", "et_admcnt_phoneno" to "0202550005",
            "et_admcnt_studentemail" to "asha@college.test", "et_admcnt_adharno" to "567856785678")
        a = vaccination(TestApp.open(a, R.id.btn_admission_contact_next))
        a.findViewById<View>(R.id.et_avc_first_dose).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePickerDialog months count from zero, so month 5 is June. The field is stored as
            // "2021-6-1", with no zero padding.
            updateDate(2021, 5, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The second dose is typed as text rather than picked, in the same unpadded form.
        a.fill("et_avc_second_dose" to "2021-9-3", "et_avc_certy_number" to "VC-5005")
        a.pick("spn_avc_vaccine_type", 1)
        a = TestApp.open(a, R.id.btn_admission_vaccine_submit)
        a = throughSemesters(a) { n, sfx ->
            if (n == 1 || n == 10) refused("btn_admission_education_next_sem$n", "Please Enter Seat No")
            fill("et_aaf_seat_no$sfx" to "S$n-5005", "et_aaf_total_marks$sfx" to "600",
                "et_aaf_obtained_marks$sfx" to "${500 + n}")
            // Year position 3 is stored as "2022" for every semester, as the loop at the end of
            // this test expects.
            pick("spn_aaf_year$sfx", 3)
        }
        a.fill("et_afo_bankname" to "Bank of Maharashtra", "et_afo_bankaccno" to "60012345005",
            "et_afo_bankifsc" to "MAHB0000123")
        a.findViewById<View>(R.id.btn_admission_submit).performClick()
        // The bank step reports by toast, not snackbar, and checks the branch before the photo.
        assertEquals("Please enter the bank branch", TestApp.toast())
        a.fill("et_afo_bankbranch" to "Deccan")
        a.findViewById<View>(R.id.btn_admission_submit).performClick()
        assertEquals("Please select an image", TestApp.toast())
        // These bytes are handed to the chooser as photo.png and later downloaded from the stored
        // URL to be compared byte for byte.
        val photo = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        a.findViewById<View>(R.id.imagePicker_photo).performClick()
        TestApp.answerChooser(a, "photo.png" to photo)
        // A successful submit lands on Home, and only then is the row read.
        assertTrue(TestApp.open(a, R.id.btn_admission_submit) is HomeActivity)
        assertEquals("Admission details saved", TestApp.toast())

        // single() fails if the submit wrote no row or more than one row for userid 5.
        val row = TestApp.rows("SELECT * FROM admission WHERE userid = 5").single()
        assertEquals(listOf("Patil", "CC-5", "Female", "SC", "Pune", "2021-6-1", "Covaxin", "VC-5005", "Deccan"),
            listOf("surname", "ccno", "sex", "category", "city", "first_does", "vacin_type", "vacin_no", "bank_branch")
                .map { row[it] })
        // Obtained marks are 500 + n, so semester 3 must hold "503". "Pass" is stored for every
        // semester, though only the year spinner was picked.
        for (n in 1..10) assertEquals(listOf("S$n-5005", "${500 + n}", "2022", "Pass"),
            listOf("seat_no", "obtained_marks", "pass_year", "result").map { row["sem${n}_$it"] })
        // The photo URL must sit under the server's root, which is the base URL with a trailing
        // "app/api/" cut off.
        assertTrue(row["photo"]!!.startsWith(System.getProperty("app.baseurl")!!.removeSuffix("app/api/")))
        assertArrayEquals(photo, URL(row["photo"]).readBytes())
        // The new row for userid 5 sits beside student2's stored row for userid 6, and no other
        // row exists.
        assertEquals(listOf("5", "6"), TestApp.rows("SELECT userid FROM admission ORDER BY userid").map { it["userid"] })
    }

    @Test
    fun eachStepShowsWhatWasStoredAndKeepsIt() {
        var a = personal(admission("student2", "pass456"))
        // These values come from student2's stored row, not from typing.
        assertEquals(listOf("CC-77-2020", "Kale Ravi Suresh", "B.Sc Second Year SEM 3"),
            listOf("et_edm_ccno", "et_edm_fullname", "tv_ad_class").map { a.text(it) })
        a = TestApp.open(a, R.id.btn_admission_next).ready(AdmissionFormContactDetailsActivity::class.java)
        assertEquals("12 Station Road", a.text("et_admcnt_address1"))
        a = vaccination(TestApp.open(a, R.id.btn_admission_contact_next))
        assertEquals(listOf("2021-7-14", "VC-6006"), listOf("et_avc_first_dose", "et_avc_certy_number").map { a.text(it) })
        // Each semester shows seat "S<n>-6006" and obtained marks 400 + n. Semester 10, for
        // example, must show "S10-6006" and "410".
        a = throughSemesters(TestApp.open(a, R.id.btn_admission_vaccine_submit)) { n, sfx ->
            assertEquals(listOf("S$n-6006", "${400 + n}"),
                listOf("et_aaf_seat_no$sfx", "et_aaf_obtained_marks$sfx").map { text(it) })
        }
        assertEquals("SBIN0000456", a.text("et_afo_bankifsc"))
        // After every Next was pressed without edits, the stored row still holds its earlier
        // values.
        val row = TestApp.rows("SELECT * FROM admission WHERE userid = 6").single()
        assertEquals(listOf("CC-77-2020", "12 Station Road", "S10-6006", "State Bank"),
            listOf("ccno", "address1", "sem10_seat_no", "bank_name").map { row[it] })
    }
}
