/*
 * Robolectric tests of the staff message, student message and to-do screens, each reached from the
 * staff home that staffHome opens after a staff login. Each test first checks the form's refusals
 * in order, then submits through TestApp.open, which must land on HomeActivity with a confirmation
 * toast. It then checks the stored row with TestApp.rows, or reopens the form's view-list button
 * and uses waitForText until the new entry shows. The student message test then runs
 * logoutActivity and logs in as a student to find the message in that student's inbox.
 */
package com.galvetia.aacacincollege

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Staff messages, student messages and the to-do list (issue 12), from the staff home. */
@RunWith(RobolectricTestRunner::class)
class StaffMessagesTest {
    /**
     * Runs before each test so that staffHome and the later student login reach the server from
     * TestApp.startServer.
     */
    @Before
    fun setUp() = TestApp.startServer()

    @Test
    fun sendStaffMessageAndSeeIt() {
        val home = staffHome()
        val add = TestApp.open(home, R.id.ll_staff_message)
        // An empty form is refused on the title first, and the content is checked only once a
        // title is present.
        add.findViewById<View>(R.id.btn_message_submit).performClick()
        assertEquals("Enter Message Title...", TestApp.toast())
        add.findViewById<EditText>(R.id.et__staff_message_title).setText("Exam duty")
        add.findViewById<View>(R.id.btn_message_submit).performClick()
        assertEquals("Enter Message Content...", TestApp.toast())
        add.findViewById<EditText>(R.id.et__staff_message_content).setText("Duty list is on the notice board.")

        // The complete form returns to HomeActivity, and the toast confirms the message was sent.
        assertTrue(TestApp.open(add, R.id.btn_message_submit) is HomeActivity)
        assertEquals("Message sent to the staff", TestApp.toast())
        // The view list is reached by opening the add screen again from the same staff home and
        // then its view button.
        val list = TestApp.open(TestApp.open(home, R.id.ll_staff_message), R.id.btn_staff_view_message)
        waitForText(list, R.id.rv_staffmessagelist, "Exam duty")
        assertTrue("Duty list is on the notice board." in shownTexts(list.findViewById(R.id.rv_staffmessagelist)))
    }

    @Test
    fun sendStudentMessageToAClassAndItsStudentSeesIt() {
        val home = staffHome()
        val add = TestApp.open(home, R.id.ll_staff_studentgMess)
        val spinner = add.findViewById<Spinner>(R.id.et_atten_class_student)
        // The class list loads asynchronously; index 1 is its second class, which is stored as
        // classid "2".
        TestApp.waitFor(what = "the class list") { (spinner.adapter?.count ?: 0) == 2 }
        spinner.setSelection(1)
        TestApp.waitFor { true }
        add.findViewById<EditText>(R.id.et__student_message_title).setText("Practical exam")
        add.findViewById<EditText>(R.id.et__student_message_content).setText("Bring your journals on Monday.")

        assertTrue(TestApp.open(add, R.id.btn_student_message_submit) is HomeActivity)
        assertEquals("Message sent to the students", TestApp.toast())
        assertEquals("2", TestApp.rows("SELECT classid FROM student_messages WHERE title = 'Practical exam'").single()["classid"])
        val sent = TestApp.open(TestApp.open(home, R.id.ll_staff_studentgMess), R.id.btn_student_view_message)
        waitForText(sent, R.id.rv_studentmessagelist, "Practical exam")

        // Running logoutActivity clears the staff session so that the student login starts fresh.
        Robolectric.buildActivity(logoutActivity::class.java).setup()
        val inbox = TestApp.open(TestApp.login("student2", "pass456"), R.id.ll_home_message)
        // student2 sees the message in the home message tile's list, so the message reached that
        // student's class.
        waitForText(inbox, R.id.rv_messagelist, "Bring your journals on Monday.")
    }

    @Test
    fun addToDoAndSeeIt() {
        val home = staffHome()
        val add = TestApp.open(home, R.id.ll_staff_todo_list)
        add.findViewById<View>(R.id.btn_todo_submit).performClick()
        assertEquals("Enter To-Do Content...", TestApp.toast())
        // The date field arrives filled in; its text is kept so the list can be checked for it
        // later.
        val date = add.findViewById<EditText>(R.id.et_todo_date).text.toString()
        add.findViewById<EditText>(R.id.et_todo_content).setText("Set the unit test paper")

        assertTrue(TestApp.open(add, R.id.btn_todo_submit) is HomeActivity)
        assertEquals("To-do added", TestApp.toast())
        val list = TestApp.open(TestApp.open(home, R.id.ll_staff_todo_list), R.id.btn_view_todo_list)
        waitForText(list, R.id.rv_todolist, "Set the unit test paper")
        // The to-do list row shows both the content and that prefilled date.
        assertTrue(date in shownTexts(list.findViewById(R.id.rv_todolist)))
    }
}
