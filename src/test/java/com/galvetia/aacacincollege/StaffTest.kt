/*
 * Robolectric tests of the staff home, attendance and leave screens, each reached through
 * staffHome. Screens are driven through TestApp.open, which clicks a view and returns the activity
 * that click starts. Asynchronous loads are awaited with TestApp.waitFor or waitForText, and
 * stored data is read back with TestApp.rows. The top-level helpers are shared with the staff
 * message tests: staffHome logs in and opens the staff tile, shownTexts gathers every TextView's
 * text under a view recursively, and waitForText waits for a list to show a given text.
 * openPendingLeave leads through the principal's pending-leave list to the first leave's details.
 */
package com.galvetia.aacacincollege

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.galvetia.model.DataBeanLeavebalanceSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Staff home, attendance and leave (issue 10), from Home's staff tile after a staff login. */
@RunWith(RobolectricTestRunner::class)
class StaffTest {
    /**
     * Runs before each test, so every staff login and the seeded attendance and leave rows come
     * from the server TestApp.startServer sets up.
     */
    @Before
    fun setUp() = TestApp.startServer()

    @Test
    fun staffHomeTilesOpenTheirScreens() {
        val home = staffHome()
        // The map uses KClass values, so the check compares screen.java.name with the started
        // component's class name.
        val tiles = mapOf(
            R.id.ll_staff_post to StaffPostuploadActivity::class, R.id.ll_staff_message to StaffAddMessageActivity::class,
            R.id.ll_staff_attendance to StaffAddAttendanceActivity::class,
            R.id.ll_staff_studentgMess to StaffAddStudentMessageActivity::class,
            R.id.ll_staff_assign to StaffAddAssignmentActivity::class,
            R.id.ll_staff_study_material to StaffAddStudyMaterialActivity::class,
            R.id.ll_staff_gallery to StaffAddGalleryActivity::class,
            R.id.ll_staff_video_lecture to StaffAddVideoLectureActivity::class,
            R.id.ll_staff_syllabus to StaffAddSyllabusActivity::class,
            R.id.ll_staff_dailydairy to StaffAddDailyDairyActivity::class, R.id.ll_staff_leave to StaffAddLeaveActivity::class,
            R.id.ll_staff_todo_list to StaffAddToDoListActivity::class,
            R.id.ll_staff_timetable to StaffAddTimeTableActivity::class, R.id.ll_staff_events to StaffAddEventsActivity::class,
            R.id.ll_staff_leave_approve to StaffLeaveApproveActivity::class)
        for ((id, screen) in tiles) {
            home.findViewById<View>(id).performClick()
            // Each click queues one intent, and nextStartedActivity removes it, so every tile is
            // checked against its own intent.
            assertEquals(screen.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun principalSeesLeaveApprovalCard() {
        val home = staffHome("principal", "princ123")
        // The approval card turns visible only after an asynchronous check, so the test waits for
        // it instead of checking once.
        TestApp.waitFor(what = "the leave-approval card") {
            home.findViewById<View>(R.id.staff_btn_leave_approv).visibility == View.VISIBLE
        }
    }

    @Test
    fun addAttendanceSendsTheClassPicked() {
        val add = TestApp.open(staffHome(), R.id.ll_staff_attendance)
        val spinner = add.findViewById<Spinner>(R.id.et_atten_class)
        // The class list must have loaded both classes before index 1 can be picked.
        TestApp.waitFor(what = "the class list") { (spinner.adapter?.count ?: 0) == 2 }
        spinner.setSelection(1)
        TestApp.waitFor { true }
        add.findViewById<EditText>(R.id.et_atten_subject).setText("Physics")
        add.findViewById<EditText>(R.id.et_atten_totalpresent).setText("31")
        val next = TestApp.open(add, R.id.btn_atten_submit)
        assertTrue(next is HomeActivity)
        assertEquals("Attendance saved successfully", TestApp.toast())
        // Filtering on id > 1 skips the seeded row with id 1, so exactly one new row must exist,
        // with classid "2" from the second class.
        assertEquals(listOf(mapOf("classid" to "2", "subject" to "Physics", "present_stud" to "31")),
            TestApp.rows("SELECT classid, subject, present_stud FROM attendance WHERE id > 1"))
    }

    @Test
    fun attendanceFormRefusesMissingFields() {
        val add = TestApp.open(staffHome(), R.id.ll_staff_attendance)
        // The subject is checked before the present count, so each toast appears only once the
        // earlier field is filled.
        add.findViewById<View>(R.id.btn_atten_submit).performClick()
        assertEquals("Add Subject...", TestApp.toast())
        add.findViewById<EditText>(R.id.et_atten_subject).setText("Physics")
        add.findViewById<View>(R.id.btn_atten_submit).performClick()
        assertEquals("Add Total Present Student...", TestApp.toast())
    }

    @Test
    fun viewUpdateAndDeleteAttendance() {
        val list = TestApp.open(TestApp.open(staffHome(), R.id.ll_staff_attendance), R.id.btn_view_attendance)
        waitForText(list, R.id.rv_Attendancelist, "B.Com First Year")
        // findViewById returns the first matching button in the list, so the update screen opens
        // for the first listed record.
        val update = TestApp.open(list, R.id.btn_ai_update)
        TestApp.waitFor(what = "the record") { update.findViewById<TextView>(R.id.tv_sua_class).text == "B.Com First Year" }
        val count = update.findViewById<EditText>(R.id.et_sua_total_student)
        // The seeded record's present count of 42 is loaded into the field.
        assertEquals("42", count.text.toString())

        count.setText("")
        update.findViewById<View>(R.id.btn_attendance_approve).performClick()
        // An emptied count is refused with a snackbar rather than a toast.
        TestApp.snackbarShown(update, "Please enter the number of students present")

        count.setText("40")
        // A valid count saves and starts the attendance view; the update activity is still used
        // afterwards for the delete.
        assertTrue(TestApp.open(update, R.id.btn_attendance_approve) is StaffViewAttendanceActivity)
        assertEquals("Update Successfully", TestApp.toast())
        assertEquals("40", TestApp.rows("SELECT present_stud FROM attendance WHERE id = 1")[0]["present_stud"])

        assertTrue(TestApp.open(update, R.id.btn_attendance_reject) is StaffHomePageActivity)
        assertEquals("Delete Successfully", TestApp.toast())
        // Deleting the seeded record leaves the table empty, because no other rows were added in
        // this test.
        assertEquals(0, TestApp.rows("SELECT id FROM attendance").size)
    }

    @Test
    fun applyForLeaveAndSeeIt() {
        val home = staffHome()
        val add = TestApp.open(home, R.id.ll_staff_leave)
        val type = add.findViewById<Spinner>(R.id.spinner_leave_type)
        val days = add.findViewById<Spinner>(R.id.spinner_leave_no_of_days)
        TestApp.waitFor(what = "the leave lists") {
            // Before a leave type is chosen, the days list has three entries and the balance,
            // during and request lists one entry each.
            days.adapter?.count == 3 && listOf(R.id.spinner_leave_balance, R.id.spinner_leave_during, R.id.spinner_leave_request)
                .all { (add.findViewById<Spinner>(it).adapter?.count ?: 0) == 1 }
        }
        type.setSelection(1)
        val balance = add.findViewById<Spinner>(R.id.spinner_leave_balance)
        TestApp.waitFor(what = "the sick leave lists") {
            // Choosing the second type reloads the lists: the days list grows to four entries and
            // the balance shows "10".
            days.adapter?.count == 4 && (balance.selectedItem as DataBeanLeavebalanceSpinner).leave_balance == "10"
        }
        TestApp.answered()                                 // no late list replaces the days picked next
        // The third days entry is stored as no_of_days "3.0".
        days.setSelection(2)
        TestApp.waitFor { true }
        add.findViewById<EditText>(R.id.et_leave_from_date).setText("2024-7-1")
        add.findViewById<EditText>(R.id.et_leave_to_date).setText("2024-7-3")

        add.findViewById<View>(R.id.btn_leave_submit).performClick()
        // The reason is checked before the contact number, so each toast appears only after the
        // earlier field is filled.
        assertEquals("Enter Leave Reason...", TestApp.toast())
        add.findViewById<EditText>(R.id.et_leave_reason).setText("Family function")
        add.findViewById<View>(R.id.btn_leave_submit).performClick()
        assertEquals("Enter All contact no. on leave...", TestApp.toast())
        add.findViewById<EditText>(R.id.et_leave_all_contact_no).setText("9000000098")

        assertTrue(TestApp.open(add, R.id.btn_leave_submit) is HomeActivity)
        assertEquals("Leave applied successfully", TestApp.toast())
        // The second leave type is stored as leave_component_id "2", and a new leave starts with
        // head_status Pending.
        assertEquals(mapOf("leave_component_id" to "2", "no_of_days" to "3.0", "take_care_employee" to "21", "head_id" to "21",
            "head_status" to "Pending"), TestApp.rows("SELECT leave_component_id, no_of_days, take_care_employee, head_id, " +
                "head_status FROM leaves WHERE leave_reason = 'Family function'").single())

        val mine = TestApp.open(TestApp.open(home, R.id.ll_staff_leave), R.id.btn_my_leave_list)
        // The applicant's own leave list shows the new leave by its reason.
        waitForText(mine, R.id.rv_staffleavelist, "Family function")
    }

    @Test
    fun principalApprovesLeave() {
        val home = staffHome("principal", "princ123")
        val details = openPendingLeave(home)
        details.findViewById<EditText>(R.id.et_lali_remarks_details).setText("Get well soon")
        details.findViewById<View>(R.id.btn_staff_approve).performClick()
        // The toast is polled because the approval's reply arrives asynchronously.
        TestApp.waitFor(what = "the approval") { TestApp.toast() == "Leave Approve Successfully" }
        // The details screen updates its status label in place instead of closing.
        assertEquals("Approve", details.findViewById<TextView>(R.id.tv_sldd_headstatus).text.toString())
        assertEquals(mapOf("head_status" to "Approve", "remarks" to "Get well soon"),
            TestApp.rows("SELECT head_status, remarks FROM leaves WHERE emp_leave_id = 1").single())

        val pending = TestApp.open(home, R.id.ll_staff_leave_approve)
        waitForText(pending, R.id.rv_leave_approvbe_list, "Conference")
        // After approval, the approved leave drops out of the pending list while the other seeded
        // leave stays.
        assertFalse("Fever" in shownTexts(pending.findViewById(R.id.rv_leave_approvbe_list)))
    }

    @Test
    fun principalRejectsLeave() {
        val details = openPendingLeave(staffHome("principal", "princ123"))
        // Rejecting returns to the staff home and stores head_status Reject.
        assertTrue(TestApp.open(details, R.id.btn_staff_reject) is StaffHomePageActivity)
        assertEquals("Leave Rejected", TestApp.toast())
        assertEquals("Reject", TestApp.rows("SELECT head_status FROM leaves WHERE emp_leave_id = 1").single()["head_status"])
    }

    /** The pending-leave list from the staff home's approval card, then the details of its first leave (seeded). */
    private fun openPendingLeave(home: Activity): Activity {
        val list = TestApp.open(home, R.id.ll_staff_leave_approve)
        // The list must show the seeded leave before its button can be found.
        waitForText(list, R.id.rv_leave_approvbe_list, "Fever")
        // The first details button in the list belongs to the first pending leave.
        val details = TestApp.open(list, R.id.btn_staff_details)
        // The details load asynchronously, so the test waits for the applicant's name before
        // reading the status.
        TestApp.waitFor(what = "the leave details") { details.findViewById<TextView>(R.id.tv_sldd_name).text == "Meera" }
        assertEquals("Pending", details.findViewById<TextView>(R.id.tv_sldd_headstatus).text.toString())
        return details
    }
}

/** Logs in and opens the staff home from Home's staff tile. */
internal fun staffHome(user: String = "staff1", password: String = "staff123"): StaffHomePageActivity =
    TestApp.open(TestApp.login(user, password), R.id.Linear_StaffArea) as StaffHomePageActivity

/** Every text shown under [view]. */
internal fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until the list [listId] shows a row with [text]. */
internal fun waitForText(activity: Activity, listId: Int, text: String) =
    TestApp.waitFor(what = "\"$text\" in the list") { text in shownTexts(activity.findViewById(listId)) }
