/*
 * Robolectric tests that log in through TestApp and drive HomeActivity: its greeting, notice strip
 * and slider, the tiles and drawer items, logout, the rate-the-app choice, and the notification
 * and profile tabs, including a profile update. The private helpers act as a user would. drawer
 * fires a navigation-menu item, tab selects a bottom tab, confirm presses the positive button of
 * the newest dialog, and rows reads list rows once they have loaded. exec changes the server's
 * SQLite file from outside the app, so a refresh has new data to fetch. Results are checked
 * through the intents queued on the shadow activity, the shown texts, and rows read back with
 * TestApp.rows.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvetia.helper.SessionManager
import com.galvetia.model.Hero
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.URL

/** Home after login: its content, tiles and drawer, logout, the bottom tabs, profile update, privacy policy, rating. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Runs before every test method, so each test's login and requests go to the server that
     * TestApp.startServer sets up.
     */
    @Before
    fun setUp() = TestApp.startServer()

    /**
     * performIdentifierAction sends the item straight to the menu's callback, as if it were tapped
     * in an open drawer, without opening the drawer; callers ignore the Boolean it returns.
     */
    private fun drawer(home: HomeActivity, itemId: Int) =
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)

    private fun tab(home: HomeActivity, itemId: Int) {
        // Setting selectedItemId calls the selection listener just as a tap would, so the tab's
        // fragment is requested.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        // Drains the main looper so that the fragment transaction has run and the tab's views
        // exist before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirm(): AlertDialog {
        // getLatestAlertDialog returns null when no dialog was shown, and the cast then throws, so
        // a missing confirmation fails the test here.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling afterwards lets whatever the positive button triggers, such as a started activity
        // or finish(), happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /** The rows [list] shows once the answer has come (the placeholder rows gone), each bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Requires both the expected item count and a laid-out first holder, so the placeholder
        // rows shown while loading cannot satisfy the wait.
        TestApp.waitFor(what = "$count rows") { list.adapter?.itemCount == count && list.findViewHolderForAdapterPosition(0) != null }
        // The unchecked cast lets bindViewHolder accept the list's own holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets a fresh holder of view type 0, bound as the adapter binds it, so even
        // rows scrolled off screen can be read; these views are never attached to the list.
        return (0 until count).map { n -> adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, n) }.itemView }
    }

    /**
     * Throws NullPointerException if the view has no TextView with that id.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Changes the server's data behind the app's back, as another user would. */
    private fun exec(sql: String) {
        // The database path arrives as argv[1] and the statement as argv[2], so the SQL is not
        // spliced into the script; commit makes the change visible to the server's next query.
        val script = "import sqlite3,sys\nc=sqlite3.connect(sys.argv[1])\nc.execute(sys.argv[2])\nc.commit()"
        // Uses the usual absolute path when it exists and otherwise lets the process lookup find
        // python3 on PATH.
        val python = if (File("/usr/bin/python3").exists()) "/usr/bin/python3" else "python3"
        // If the app.server.db property is unset, the null argument makes ProcessBuilder.start
        // throw NullPointerException.
        val process = ProcessBuilder(python, "-c", script, System.getProperty("app.server.db"), sql).start()
        // stderr is read to the end before waitFor and becomes the assertion message, so a
        // non-zero exit fails the test with Python's error text.
        assertEquals(process.errorStream.bufferedReader().readText(), 0, process.waitFor())
    }

    @Test
    fun homeShowsTheStudentsNameNoticesAndSlidesWithoutTheStaffTile() {
        val home = TestApp.login("student1", "pass123")
        assertEquals("Welcome Asha", text(home.window.decorView, R.id.user_name))
        // The notices arrive asynchronously, so the test waits for both of them before checking
        // their order.
        TestApp.waitFor(what = "the notices") { home.homenoticelist.size == 2 }
        assertEquals(listOf("B.Com First Year: unit test on Monday", "Admissions for 2024-25 are open"),
            home.homenoticelist.map { it.content })
        val strip = home.findViewById<RecyclerView>(R.id.Rv_home_notice)
        TestApp.waitFor(what = "the strip") { strip.findViewHolderForAdapterPosition(0) != null }
        // The strip's first row must show the same text as the first entry in homenoticelist.
        assertEquals(home.homenoticelist[0].content, text(strip.findViewHolderForAdapterPosition(0)!!.itemView, R.id.row_home_notice))
        val slider = home.findViewById<AdapterViewFlipper>(R.id.adapterViewFlipper)
        TestApp.waitFor(what = "the slides") { slider.adapter?.count == 2 }
        // Index 1 is the second slide; the adapter's items are Hero objects.
        val slide = slider.adapter.getItem(1) as Hero
        assertEquals("The library is open until 8 pm", slide.title)
        // The image URL is built from the API base with its trailing "app/api/" removed and
        // "files/" added, e.g. "…/app/api/" gives "…/files/".
        assertTrue(slide.imageurl.startsWith(System.getProperty("app.baseurl")!!.removeSuffix("app/api/") + "files/"))
        // Passing a null convertView makes the adapter inflate a new slide view, whose title must
        // match the Hero's title.
        assertEquals("The library is open until 8 pm",
            text(slider.adapter.getView(1, null, slider), R.id.flipper_title))
        // The staff check finishes after login, so the test waits until a student's staff area
        // becomes GONE.
        TestApp.waitFor(what = "the staff check") { home.findViewById<View>(R.id.Linear_StaffArea).visibility == View.GONE }
        assertFalse(home.isFinishing)
    }

    @Test
    fun staffSeeTheStaffTileWhichOpensTheStaffHome() {
        val home = TestApp.login("staff1", "staff123")
        assertEquals("Welcome Meera", text(home.window.decorView, R.id.user_name))
        val staff = home.findViewById<View>(R.id.Linear_StaffArea)
        // For a staff login the same area becomes VISIBLE once the check has returned.
        TestApp.waitFor(what = "the staff check") { staff.visibility == View.VISIBLE }
        staff.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each assertion sees
        // only the intent started by the click just before it.
        assertEquals(StaffHomePageActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun tilesAndDrawerItemsOpenTheirScreens() {
        val home = TestApp.login("student1", "pass123")
        val tiles = mapOf(R.id.ll_home_post to PostActivity::class.java, R.id.ll_home_message to StudentMessageActivity::class.java,
            R.id.ll_home_quiz to QuizActivity::class.java, R.id.ll_home_assignment to AssignmentActivity::class.java,
            R.id.ll_home_timetable to TimeTableActivity::class.java, R.id.ll_home_video_lecture to VideoLectureActivity::class.java,
            R.id.ll_home_events to EventsActivity::class.java, R.id.ll_home_gallery to GalleryActivity::class.java,
            R.id.ll_home_study_material to StudyMaterialActivity::class.java,
            R.id.ll_home_question_paper to QuestionPaperActivity::class.java,
            R.id.ll_home_feedback to FeedbackActivity::class.java, R.id.ll_home_syllabus to SyllabusActivity::class.java)
        // mapOf keeps insertion order, so the tiles are clicked in the order listed; a click that
        // starts nothing yields null and fails on component.
        for ((id, screen) in tiles) {
            home.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        val items = mapOf(R.id.nav_admission to AdmissionActivity::class.java, R.id.nav_reportcard to ReportCardActivity::class.java,
            R.id.nav_complain to ComplainActivity::class.java, R.id.nav_certificate to CertificateActivity::class.java)
        for ((id, screen) in items) {
            // The drawer items are checked the same way as the tiles, one queued intent per item.
            drawer(home, id)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun privacyPolicyShowsThePolicy() {
        val home = TestApp.login("student1", "pass123")
        drawer(home, R.id.nav_privacyPolicy)
        // TestApp.next is given the home activity, and its result must be the privacy screen.
        val policy = TestApp.next(home) as PrivacyPolicyActivity
        assertEquals(policy.getString(R.string.privacy_policy_text), text(policy.window.decorView, R.id.tv_privacy_policy))
    }

    @Test
    fun logoutAfterConfirmShowsLoginAndTheNextStartStaysThere() {
        val home = TestApp.login("student1", "pass123")
        tab(home, R.id.bottom_menu_profile)
        // The test waits until the profile tab has loaded its name before it logs out.
        TestApp.waitFor(what = "the profile") { text(home.window.decorView, R.id.tv_prof_name_fragment) == "Asha" }
        drawer(home, R.id.nav_logout)
        confirm()
        // After confirming, Home must be finishing and logoutActivity must come next.
        assertTrue(home.isFinishing)
        val logout = TestApp.next(home)
        assertEquals(logoutActivity::class.java, logout.javaClass)
        // The session is already cleared by the time logoutActivity runs, and that activity then
        // starts LoginActivity.
        assertFalse(SessionManager(logout).isLoggedIn())
        assertEquals(LoginActivity::class.java, TestApp.next(logout).javaClass)

        val login = TestApp.startLogin()
        // generateSequence keeps taking queued intents until one is null, so this checks that the
        // fresh login screen starts no explicit activity on its own after a logout.
        assertNull(generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component != null })
        // A different user can then log in, and the greeting shows that user's name.
        assertEquals("Welcome Ravi", text(TestApp.login("student2", "pass456").window.decorView, R.id.user_name))
    }

    @Test
    fun rateTheAppOpensTheStoreOrElseItsWebPage() {
        val home = TestApp.login("student1", "pass123")
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves, so only the registered intents can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galvetia.aacacincollege"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // At first only the web page intent has a handler, so the app's store intent fails and the
        // web URL must be the one started.
        shadowOf(home.packageManager).addResolveInfoForIntent(web, browser)
        drawer(home, R.id.nav_rate_app)
        confirm()
        assertEquals(web.data, shadowOf(home).nextStartedActivity.data)

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galvetia.aacacincollege"))
        // The same ResolveInfo object is reused with its package renamed, and it is registered for
        // the store intent, so the second attempt succeeds with the store URL.
        shadowOf(home.packageManager).addResolveInfoForIntent(store, browser.apply { activityInfo.packageName = "store" })
        drawer(home, R.id.nav_rate_app)
        confirm()
        assertEquals(store.data, shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun notificationsTabListsTheUsersNotificationsAndRefreshReloads() {
        val home = TestApp.login("student2", "pass456")
        tab(home, R.id.bottom_menu_notification)
        val list = home.findViewById<RecyclerView>(R.id.rv_notificationlistfragment)
        // student2's two notifications are read through rows, which waits for the answer and binds
        // each row.
        val shown = rows(list, 2)
        assertEquals(listOf("Lab coats", "Holiday"), shown.map { text(it, R.id.name_notification) })
        assertEquals("B.Sc Second Year: bring your lab coats on Thursday.", text(shown[0], R.id.content_notification))
        assertEquals("Vijay Deshmukh", text(shown[0], R.id.fromname_notification))
        assertEquals("2024-06-06 11:00:00", text(shown[0], R.id.timestamp_notification))
        // the link in a notification is tappable when the row is first shown
        assertEquals(listOf("https://college.example/holidays"),
            shown[1].findViewById<TextView>(R.id.content_notification).urls.map { it.url })

        // The row is added directly in the database behind the app, so only a reload can show it.
        exec("INSERT INTO notifications (userid, classid, title, content, timestamp) VALUES (21, 2, 'Results', 'Out on Friday', '2024-06-07 09:00:00')")
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_rv_notificationlistfragment)
        // Setting isRefreshing shows the spinner but does not call the listener itself; the
        // reflection below does that.
        swipe.isRefreshing = true
        // what a pull does once the spinner shows: the layout's listener hears onRefresh
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the reload, the new notification heads the list, ahead of the two already shown.
        assertEquals(listOf("Results", "Lab coats", "Holiday"), rows(list, 3).map { text(it, R.id.name_notification) })
        // The spinner turning off shows that the refresh handler has finished.
        TestApp.waitFor(what = "the spinner to stop") { !swipe.isRefreshing }
    }

    @Test
    fun notificationsTabShowsTheServersRefusalOnItsOwnView() {
        val home = TestApp.login("student1", "pass123")
        // Writing "999" as the userid in the app's login preferences makes the tab's request use a
        // user the server refuses.
        home.getSharedPreferences(" logindata", Context.MODE_PRIVATE).edit().putString("userid", "999").commit()
        tab(home, R.id.bottom_menu_notification)
        // The refusal text must appear in a snackbar.
        TestApp.snackbarShown(home, "Invalid user")
    }

    @Test
    fun profileTabShowsTheUsersProfileAndOpensTheUpdate() {
        val home = TestApp.login("student1", "pass123")
        tab(home, R.id.bottom_menu_profile)
        val page = home.window.decorView
        TestApp.waitFor(what = "the profile") { text(page, R.id.tv_prof_name_fragment) == "Asha" }
        // The profile fields read in order: user name, mobile, email, birth date and password.
        assertEquals(listOf("student1", "9000000001", "asha@college.test", "2004-05-12", "pass123"),
            listOf(R.id.tv_prof_name11_fragment, R.id.tv_prof_mobile_fragment, R.id.tv_prof_email_fragment,
                R.id.tv_prof_dob_fragment, R.id.tv_prof_password_fragment).map { text(page, it) })
        // TestApp.open clicks the update button, and the screen started must be
        // ProfileUpdateActivity, with Home finishing.
        assertEquals(ProfileUpdateActivity::class.java, TestApp.open(home, R.id.Update_profile_fragment).javaClass)
        assertTrue(home.isFinishing)
    }

    @Test
    fun profileUpdateIsStoredAndTheProfileShowsIt() {
        val home = TestApp.login("student1", "pass123")
        // Granting these permissions up front lets the image picker go ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val update = TestApp.start(Intent(home, ProfileUpdateActivity::class.java))
        assertFalse(update.isFinishing)
        update.findViewById<EditText>(R.id.et_profile_name).setText("Asha Rao")
        update.findViewById<View>(R.id.submit_profile).performClick()
        // Submitting after changing only the name yields the toast whose text is the
        // et_profile_password string resource.
        assertEquals(update.getString(R.string.et_profile_password), TestApp.toast())

        update.findViewById<View>(R.id.imagePicker_profile).performClick()
        // The path is relative to the working directory of the test run; these bytes are both the
        // picked file and the expected upload.
        val photo = File("stubs/server/files/slider_campus.png").readBytes()
        TestApp.answerChooser(update, "campus.png" to photo)
        // One picked image gives one row in the preview list.
        assertEquals(1, update.findViewById<RecyclerView>(R.id.recycleview_profile).adapter!!.itemCount)
        update.findViewById<EditText>(R.id.et_profile_email).setText("asha.rao@college.test")
        update.findViewById<EditText>(R.id.et_profile_dob).setText("2004-05-13")
        update.findViewById<EditText>(R.id.et_profile_mobile).setText("9000000099")
        update.findViewById<EditText>(R.id.et_profile_password).setText("newpass1")
        update.findViewById<View>(R.id.submit_profile).performClick()
        // A complete submit starts Home again, and that new Home is used for the profile check at
        // the end.
        val again = TestApp.next(update) as HomeActivity
        assertEquals("Profile updated successfully", TestApp.toast())
        // userid 5 is the id the login stores for student1.
        val stored = TestApp.rows("SELECT first_name, email, birthdate, phone, password, user_image FROM users WHERE userid = 5")[0]
        assertEquals(listOf("Asha Rao", "asha.rao@college.test", "2004-05-13", "9000000099", "newpass1"),
            listOf("first_name", "email", "birthdate", "phone", "password").map { stored[it] })
        assertTrue(stored["user_image"]!!.startsWith(System.getProperty("app.baseurl")!!.removeSuffix("app/api/") + "files/"))
        // Downloading the stored image URL must give back exactly the bytes that were picked.
        assertArrayEquals(photo, URL(stored["user_image"]).readBytes())

        tab(again, R.id.bottom_menu_profile)
        // The new Home's profile tab loads the stored data, so it shows the updated name and
        // mobile.
        TestApp.waitFor(what = "the new profile") { text(again.window.decorView, R.id.tv_prof_name_fragment) == "Asha Rao" }
        assertEquals("9000000099", text(again.window.decorView, R.id.tv_prof_mobile_fragment))
    }
}
