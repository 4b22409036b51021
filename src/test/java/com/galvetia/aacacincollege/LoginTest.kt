/*
 * Robolectric tests of LoginActivity against the test server. submit fills both fields and clicks
 * the login button. The tests then check the outcome through the started intents, toasts or
 * snackbars, the " logindata" preferences and SessionManager. One test covers a successful login,
 * then a fresh MainActivity start that skips through LoginActivity to Home; the other covers each
 * refusal and checks that a refusal leaves no session behind.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import android.view.View
import com.galvetia.helper.SessionManager
import com.galvetia.model.DataBeanAttendanceClassSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login job from the app's start, and its refusals. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Called before each test, so every test talks to the server set up by TestApp.startServer.
     */
    @Before
    fun setUp() = TestApp.startServer()

    private fun submit(login: LoginActivity, username: String, password: String) {
        login.findViewById<EditText>(R.id.Loginetemail).setText(username)
        login.findViewById<EditText>(R.id.loginetpassword).setText(password)
        // Clicking the button starts the login, and its result shows up later as a started
        // activity, a toast or a snackbar.
        login.findViewById<View>(R.id.loginbutton).performClick()
    }

    @Test
    fun loginOpensHomeAndALaterStartGoesStraightThere() {
        val login = TestApp.startLogin()
        val classes = login.findViewById<Spinner>(R.id.spinner_login_class).adapter
        // The class spinner lists the server's classes in order as DataBeanAttendanceClassSpinner
        // items.
        assertEquals(listOf("B.Com First Year", "B.Sc Second Year"),
            (0 until classes.count).map { (classes.getItem(it) as DataBeanAttendanceClassSpinner).classname })

        submit(login, "student1", "pass123")
        assertEquals(HomeActivity::class.java, TestApp.next(login).javaClass)
        assertNull(generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component != null }) // one Home
        assertEquals("Login successfully", TestApp.toast())
        val stored = login.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // The userid is stored as the string "5", the same id the profile tests query by.
        assertEquals("5", stored.getString("userid", null))
        assertEquals("Asha", stored.getString("first_name", null))
        assertTrue(SessionManager(login).isLoggedIn())

        // A new launcher start leads to LoginActivity, which, with the session still set, must
        // move on to Home and finish itself.
        val again = TestApp.next(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals(LoginActivity::class.java, again.javaClass)
        assertEquals(HomeActivity::class.java, TestApp.next(again).javaClass)
        assertTrue(again.isFinishing)
    }

    @Test
    fun emptyFieldsAWrongPasswordAndAnotherClassAreRefused() {
        val login = TestApp.startLogin()
        // The refusals come in this order: empty user name, empty password, wrong password, then a
        // class that is not the user's own.
        submit(login, "", "pass123")
        TestApp.snackbarShown(login, "Please Enter Your User Name")
        submit(login, "student1", "")
        TestApp.snackbarShown(login, "Please Enter Your password...!!")
        submit(login, "student1", "pass999")
        TestApp.snackbarShown(login, "Invalid user name or password")
        login.findViewById<Spinner>(R.id.spinner_login_class).setSelection(1)   // B.Sc Second Year, not student1's class
        // The selection is followed by a waitFor call whose condition is already true.
        TestApp.waitFor { true }
        submit(login, "student1", "pass123")
        TestApp.snackbarShown(login, "Please select your own class")

        // None of the refused attempts starts an activity, sets the session or stores a userid.
        assertNull(generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component != null })
        assertFalse(SessionManager(login).isLoggedIn())
        assertNull(login.getSharedPreferences(" logindata", Context.MODE_PRIVATE).getString("userid", null))
    }
}
