/*
 * Drives the certificate request forms under Robolectric. Four forms share one layout pattern, and
 * their view ids differ only by a suffix ("", "_character", "_noobject", "_trial"), so every
 * helper takes that suffix. form() opens a form from the Certificate screen and waits for its
 * seven spinners and the student's name. request() fills the form, sends it and compares the
 * certificate_requests row for userid 5 of that kind. Separate tests check the bonafide refusals
 * in order and the CGPA form with its computed percentage.
 */
package com.galvetia.aacacincollege

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

/**
 * The certificate jobs, from Home's drawer and the Certificate screen: the bonafide, character,
 * no-objection and trial requests (lists and name from get_certi_data.php, the request stored, the
 * server's message, back Home), the CGPA / percentage request, and the forms' refusals.
 */
@RunWith(RobolectricTestRunner::class)
class CertificatesTest {

    @Before
    fun setUp() = TestApp.startServer()

    /**
     * Each name becomes an id as "abc_spn_" + name + suffix, for example
     * "abc_spn_month_character".
     */
    private val spinners = listOf("classsem", "duringyear", "passedsem", "month", "selectyear", "totalatamp", "passedclass")
    /**
     * These are the twelve year, class and term fields. They are filled with their own names minus
     * "bonafide" and the underscore before it, so "year1_bonafide" holds "year1" and
     * "s_term3bonafide" holds "s_term3".
     */
    private val rows = listOf("year1_bonafide", "class1bonafide", "f_term1bonafide", "s_term1bonafide",
        "year2bonafide", "class2bonafide", "f_term2bonafide", "s_term2bonafide",
        "year3bonafide", "class3bonafide", "f_term3bonafide", "s_term3bonafide")

    private fun <T : View> Activity.view(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun student(): Activity = TestApp.login("student1", "pass123")

    private fun certificateScreen(): Activity {
        val home = student()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_certificate, 0)
        return TestApp.next(home) as CertificateActivity
    }

    /** Opens a request form and waits for its seven lists and the student's name and subjects. */
    private fun form(button: Int, sfx: String): Activity {
        val form = TestApp.open(certificateScreen(), button)
        TestApp.waitFor(what = "the lists and the name") {
            // Waits for every list to have items and for the full name to be filled by the server.
            spinners.all { (form.view<Spinner>("abc_spn_$it$sfx").adapter?.count ?: 0) > 0 } &&
                form.view<EditText>("et_bona_fullname$sfx").text.toString() == "Asha Patil"
        }
        TestApp.answered()
        // Subjects come from the same server answer, so they are checked only once the name has
        // arrived.
        assertEquals("Accountancy, Economics", form.view<EditText>("et_bona_subjects$sfx").text.toString())
        // Loading the form must not move to another screen.
        assertNull(shadowOf(form).nextStartedActivity)
        return form
    }

    private fun pickBirthdate(form: Activity, sfx: String) {
        form.view<View>("et_abc_datepicker$sfx").performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // Month 4 is May because DatePickerDialog counts months from zero, which is why
        // "2004-5-12" is expected when the request is stored.
        picker.updateDate(2004, 4, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor(what = "the date") { form.view<EditText>("et_abc_datepicker$sfx").text.isNotEmpty() }
    }

    private fun submit(form: Activity, sfx: String) = form.view<View>("btn_Bonafide_submit$sfx").performClick()

    /** Fills a request form, sends it and checks the stored request, the message and the way Home. */
    private fun request(button: Int, sfx: String, kind: String, message: String, full: Boolean = true) {
        val form = form(button, sfx)
        // withIndex pairs the n-th position with the n-th name in spinners. So classsem gets 1,
        // duringyear 2, passedsem 0, month 2, selectyear 3, totalatamp 0 and passedclass 1.
        for ((n, position) in listOf(1, 2, 0, 2, 3, 0, 1).withIndex()) {
            form.view<Spinner>("abc_spn_${spinners[n]}$sfx").setSelection(position)
        }
        // With full false, the year rows, birthdate and participation fields are left empty. The
        // trial form is still expected to be accepted.
        if (full) {
            for (row in rows) form.view<EditText>(row + sfx).setText(row.removeSuffix("bonafide").trimEnd('_'))
            pickBirthdate(form, sfx)
            form.view<EditText>("participatedbonafide$sfx").setText("Youth festival")
            form.view<EditText>("universitybonafide$sfx").setText("University")
            form.view<EditText>("teambonafide$sfx").setText("Drama")
        }
        submit(form, sfx)
        val home = TestApp.next(form)
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals(message, TestApp.toast())
        // The form closes itself after sending, rather than staying under Home.
        assertTrue(form.isFinishing)
        // single() demands exactly one stored request of this kind for userid 5.
        val stored = TestApp.rows("SELECT * FROM certificate_requests WHERE userid = 5 AND kind = ?", kind).single()
        assertEquals(listOf("Asha Patil", "B.Sc Second Year", "2023-2024", "B.Com First Year", "October", "2025",
            "First", "First Class", "Accountancy, Economics"),
            listOf("name", "stud_class", "during_year", "pass_class", "held_month", "held_year", "attempt", "secured",
                "subjects").map { stored[it] })
        if (full) {
            // These columns are checked only when they were filled. "year3" and "s_term3" are the
            // names-derived texts from rows.
            assertEquals(listOf("2004-5-12", "year3", "s_term3", "Youth festival", "University", "Drama"),
                listOf("birthdate", "year3", "s_term3", "participated", "university", "team").map { stored[it] })
        }
    }

    @Test
    fun bonafideRequestIsStored() {
        request(R.id.btn_Bonafide, "", "bonafide", "Bonafide certificate request sent")
    }

    @Test
    fun characterRequestIsStored() {
        request(R.id.btn_Character, "_character", "character", "Character certificate request sent")
    }

    @Test
    fun noObjectionRequestIsStored() {
        request(R.id.btn_No_Object, "_noobject", "noobject", "No objection certificate request sent")
    }

    @Test
    fun bonafideFormRefusesEmptyFields() {
        val form = form(R.id.btn_Bonafide, "")
        fun refuses(message: String) {
            submit(form, "")
            TestApp.snackbarShown(form, message)
        }
        pickBirthdate(form, "")
        // The picker path runs, but the field is cleared so the birthdate refusal is reached last.
        form.view<EditText>("et_abc_datepicker").setText("")
        form.view<EditText>("et_bona_fullname").setText("")
        refuses("Please Enter Your Full Name")
        form.view<EditText>("et_bona_fullname").setText("Asha Patil")
        form.view<EditText>("et_bona_subjects").setText("")
        refuses("Please Enter Your Subject...!!")
        form.view<EditText>("et_bona_subjects").setText("Accountancy")
        // The twelve rows are still empty at this point, so the year check comes after subjects.
        refuses("Please Enter Year")
        // Any text in the rows gets past the year check, leaving only the birthdate missing.
        for (row in rows) form.view<EditText>(row).setText("X")
        refuses("Please Enter His / Her date of birth as entered in the college register is")
        // None of the refused submits may have stored a request.
        assertEquals(0, TestApp.rows("SELECT id FROM certificate_requests").size)
        assertFalse(form.isFinishing)
    }

    @Test
    fun trialRequestIsStored() {
        request(R.id.btn_Trial, "_trial", "trial", "Trial certificate request sent", full = false)
    }

    @Test
    fun cgpaRequestIsStored() {
        val form = TestApp.open(certificateScreen(), R.id.btn_CGPA_Percentage) as CGPAPercentageCertificateActivity
        TestApp.waitFor(what = "the class") { form.tv_cgpa_class.text.toString() == "B.Com First Year" }
        form.btn_cgpa_submit.performClick()
        // An empty submit is refused first on the seat number and pass year field.
        TestApp.snackbarShown(form, "Please Enter યુનિ.બેઠક નંબર / પાસ કર્યાનું વર્ષ ")
        val fields = listOf(form.et_cgpa_passingyear, form.et_cgpa_total_internal, form.et_cgppa_obtain_internal,
            form.et_cgpa_total_external, form.et_cgppa_obtain_external, form.et_cgpa_totalmarks,
            form.et_cgppa_obtainmarks, form.et_cgpa_trial)
        // zip pairs the eight fields with the eight texts in order. The sixth field gets "370" and
        // the seventh gets "500".
        for ((field, text) in fields.zip(listOf("A1234 / 2024", "100", "70", "400", "300", "370", "500", "1"))) {
            field.setText(text)
        }
        form.btn_cgpa_submit.performClick()
        assertEquals(HomeActivity::class.java, TestApp.next(form).javaClass)
        // 370 of 500 gives 74.00 %, the value shown in the toast and stored as the percentage.
        assertEquals("CGPA / percentage certificate request sent (74.00 %)", TestApp.toast())
        val stored = TestApp.rows("SELECT seat_no, obtain_marks_i, omarks, total, percentage FROM cgpa_requests WHERE userid = 5")
        assertEquals(listOf(mapOf("seat_no" to "A1234 / 2024", "obtain_marks_i" to "70", "omarks" to "370",
            "total" to "500", "percentage" to "74.00")), stored)
    }
}
