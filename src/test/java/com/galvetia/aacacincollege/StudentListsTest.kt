/*
 * Checks the student's list screens: each test logs in, opens a list from Home or from the drawer,
 * reads the expected rows straight from the server's database through TestApp.rows, and compares
 * them with the first row the RecyclerView shows. stored and the tests' own queries order rows
 * newest first with id as the tie-break, so row 0 of a query matches adapter position 0. firstRow
 * waits for the asynchronous load, tap and drawer return the screen a click starts, and
 * opensDocument follows a document button through Document_view to the system viewer. The last
 * tests cover a server error and a list that comes back empty.
 */
package com.galvetia.aacacincollege

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The student's list screens, each opened from Home after student1 (class 1) logs in: every list shows the
 * rows stored for the student's class, in its row layout, and its buttons open the row's file.
 */
@RunWith(RobolectricTestRunner::class)
class StudentListsTest {

    /**
     * Every test needs the server running before it logs in.
     */
    @Before
    fun setUp() = TestApp.startServer()

    /** Rows the server stores for class 1 (or for every class) in [table], newest first. */
    private fun stored(table: String, columns: String) =
        TestApp.rows("SELECT $columns FROM $table WHERE classid IS NULL OR classid = 1 ORDER BY timestamp DESC, id DESC")

    /** Waits until [listId] holds [count] rows and its first row shows [text] in [textId]; returns that row. */
    private fun firstRow(activity: Activity, listId: Int, textId: Int, text: String, count: Int): View {
        // The list is looked up once; its holders are read again on every pass.
        val list = activity.findViewById<RecyclerView>(listId)
        var row: View? = null
        TestApp.waitFor(what = "the first row '$text'") {
            // The holder at position 0 exists only after layout, so it is fetched again on each
            // pass; the row is accepted only when the item count and the first row's text both
            // match.
            row = list.findViewHolderForAdapterPosition(0)?.itemView
            list.adapter?.itemCount == count && row?.findViewById<TextView>(textId)?.text?.toString() == text
        }
        return row!!
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Joins first and last name with a space, the form the rows show; it throws if userid is null
     * or if no user has that id.
     */
    private fun author(userid: String?) =
        TestApp.rows("SELECT first_name || ' ' || last_name AS name FROM users WHERE userid = ?", userid!!)[0]["name"]

    /** Taps [viewId] in [row] and returns the screen it starts. */
    private fun tap(activity: Activity, row: View, viewId: Int): Activity {
        row.findViewById<View>(viewId).performClick()
        // TestApp.next returns the activity that the tap started from this screen.
        return TestApp.next(activity)
    }

    /** Taps the document button [buttonId] of [row]: Document_view opens and loads [url], a PDF, which the
     *  WebView downloads: it reaches the system's viewer. */
    private fun opensDocument(activity: Activity, row: View, buttonId: Int, url: String) {
        // The cast fails if the button opened any other screen.
        val viewer = tap(activity, row, buttonId) as Document_view
        assertEquals(url, viewer.intent.getStringExtra("fileurl"))
        // The shadow WebView records the last URL loaded, so the viewer must load the document URL
        // itself.
        val web = shadowOf(viewer.findViewById<WebView>(R.id.webview_document))
        assertEquals(url, web.lastLoadedUrl)
        // Calls the viewer's download listener the way the WebView would for a PDF: the URL, empty
        // user agent and content disposition, the PDF type and length 0.
        web.downloadListener.onDownloadStart(url, "", "", "application/pdf", 0)
        // The listener must pass the file on as a VIEW intent carrying both the URL and the PDF
        // type.
        val view = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)
        assertEquals("application/pdf", view.type)
    }

    private fun drawer(home: HomeActivity, itemId: Int): Activity {
        // performIdentifierAction runs the menu item as a tap would, through the listener set on
        // the navigation menu.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        return TestApp.next(home)
    }

    @Test
    fun postsShowTheStoredPostsAndOpenTheirImageAndDocument() {
        val posts = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_post)
        // Posts break timestamp ties by postid, their key, in place of id.
        val stored = TestApp.rows("SELECT userid, title, content, doc_url FROM posts WHERE classid IS NULL OR classid = 1 " +
            "ORDER BY timestamp DESC, postid DESC")
        // Takes the expected count and the first title from the database rows.
        val row = firstRow(posts, R.id.rv_postlist, R.id.row_post_title, stored[0]["title"]!!, stored.size)
        assertEquals(stored[0]["content"], text(row, R.id.row_post_caption_text))
        assertEquals(author(stored[0]["userid"]), text(row, R.id.row_post_username_text))
        // Tapping the image opens the full view, which receives the post's doc_url.
        val image = tap(posts, row, R.id.row_post_image)
        assertEquals(PostImagesFullViewActivity::class.java, image.javaClass)
        assertEquals(stored[0]["doc_url"], image.intent.getStringExtra("doc_url"))
        // The PDF button of the same row opens that same URL as a document.
        opensDocument(posts, row, R.id.row_post_image_pdf, stored[0]["doc_url"]!!)
    }

    @Test
    fun messagesShowOnlyTheStudentsClass() {
        val messages = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_message)
        val stored = stored("student_messages", "title, content")
        // Class 2 messages have to exist, so a count that covers only class 1 and classless rows
        // shows the list filters by class.
        assertTrue(TestApp.rows("SELECT id FROM student_messages WHERE classid = 2").isNotEmpty()) // not counted
        val row = firstRow(messages, R.id.rv_messagelist, R.id.name, stored[0]["title"]!!, stored.size)
        assertEquals(stored[0]["content"], text(row, R.id.content_student))
    }

    @Test
    fun assignmentsShowTheClassRowsAndOpenTheDocument() {
        val assignments = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_assignment)
        val stored = stored("assignments", "userid, title, doc_url")
        val row = firstRow(assignments, R.id.rv_assignmentlist, R.id.name_assignment, stored[0]["title"]!!, stored.size)
        // The row shows the author's full name, looked up from the assignment's userid.
        assertEquals(author(stored[0]["userid"]), text(row, R.id.fromname_assignment))
        opensDocument(assignments, row, R.id.urlbtn_assignment, stored[0]["doc_url"]!!)
        // "View reply" opens the mail app where the phone has it
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.gm"; name = "Mail" } }
        shadowOf(assignments.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.gm"), mail)
        row.findViewById<View>(R.id.btn_view_replay_assignment).performClick()
        // The button starts the activity of the registered mail package.
        assertEquals("com.google.android.gm", shadowOf(assignments).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun timetableShowsClassAndDatesAndOpensTheDocument() {
        val timetable = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_timetable)
        val stored = stored("timetables", "title, timetable_start, timetable_end, doc_url")
        val row = firstRow(timetable, R.id.rv_timetablelist, R.id.name_timetable, stored[0]["title"]!!, stored.size)
        // Class 1 is shown by its name, not by its id.
        assertEquals("B.Com First Year", text(row, R.id.tv_class_timetable))
        assertEquals(stored[0]["timetable_start"], text(row, R.id.tv_startdate_timetable))
        assertEquals(stored[0]["timetable_end"], text(row, R.id.tv_enddate_timetable))
        opensDocument(timetable, row, R.id.urlbtn_timetable, stored[0]["doc_url"]!!)
    }

    @Test
    fun timetableTellsOfAServerError() {
        val home = TestApp.login("student1", "pass123")
        // Dropping the table through the same query helper makes the server's timetable list fail;
        // it happens after login, so login itself still works.
        TestApp.rows("DROP TABLE timetables")                 // the server's list now fails: HTTP 500
        val timetable = TestApp.open(home, R.id.ll_home_timetable)
        // The failure shows as a snackbar, and the screen stays open.
        TestApp.snackbarShown(timetable, "Something went wrong...!!")
        assertFalse(timetable.isFinishing)
    }

    @Test
    fun videoLectureLoadsTheLectureOfTheStudentsDepartment() {
        val video = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_video_lecture)
        // The first lecture stored for department '1', compared as text.
        val url = TestApp.rows("SELECT video_link FROM video_lectures WHERE department = '1'")[0]["video_link"]
        val web = shadowOf(video.findViewById<WebView>(R.id.WebView_video_lacture))
        // Waits only for any URL to load, so a wrong URL fails with both values shown instead of
        // timing out.
        TestApp.waitFor(what = "the lecture") { web.lastLoadedUrl != null }
        assertEquals(url, web.lastLoadedUrl)
    }

    @Test
    fun eventsShowTheEventAndOpenItsImage() {
        val events = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_events)
        val stored = stored("events", "id, title, content, start_date, start_time")
        val row = firstRow(events, R.id.rv_eventslist, R.id.name_events, stored[0]["title"]!!, stored.size)
        assertEquals(stored[0]["content"], text(row, R.id.tv_description))
        // The start field shows the date and the time, joined by one space.
        assertEquals(stored[0]["start_date"] + " " + stored[0]["start_time"], text(row, R.id.tv_eventstart))
        val image = tap(events, row, R.id.row_events_image) as EventImagesFullViewActivity
        // The full view gets the URL of the event's first image by id.
        val url = TestApp.rows("SELECT url FROM event_images WHERE event_id = ? ORDER BY id", stored[0]["id"]!!)[0]["url"]
        assertEquals(url, image.url)
    }

    @Test
    fun galleryOpensAnAlbumAndOneImage() {
        val gallery = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_gallery)
        // Albums are not filtered by class; newest first, with id as the tie-break.
        val albums = TestApp.rows("SELECT id, title FROM gallery_albums ORDER BY timestamp DESC, id DESC")
        val album = firstRow(gallery, R.id.AlbumRecyclerView, R.id.album_title, albums[0]["title"]!!, albums.size)
        val images = tap(gallery, album, R.id.row_album_image)
        // The album's id travels to the image screen as the string extra "id".
        assertEquals(albums[0]["id"], images.intent.getStringExtra("id"))
        val urls = TestApp.rows("SELECT url FROM gallery_images WHERE album_id = ? ORDER BY id", albums[0]["id"]!!)
        val list = images.findViewById<RecyclerView>(R.id.AllimageRecyclerView)
        // Waits for the full count and for a laid-out first holder before tapping it.
        TestApp.waitFor(what = "the album's images") {
            list.adapter?.itemCount == urls.size && list.findViewHolderForAdapterPosition(0) != null
        }
        val full = tap(images, list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.row_album_image)
        // The full view shows the album's first image by id.
        assertEquals(urls[0]["url"], (full as GalleryImagesFullViewActivity).url)
    }

    @Test
    fun studyMaterialOpensTheMaterial() {
        val material = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_study_material)
        val stored = stored("study_material", "title, material_url")
        val row = firstRow(material, R.id.rv_materiallist, R.id.name_studymaterial, stored[0]["title"]!!, stored.size)
        opensDocument(material, row, R.id.urlbtn_studymaterial, stored[0]["material_url"]!!)
    }

    @Test
    fun questionPapersOpenThePaper() {
        val papers = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_question_paper)
        val stored = stored("question_papers", "name, doc_url")
        val row = firstRow(papers, R.id.rv_questionpaperlist, R.id.name_questionpaper, stored[0]["name"]!!, stored.size)
        opensDocument(papers, row, R.id.urlbtn_questionpaper, stored[0]["doc_url"]!!)
    }

    @Test
    fun syllabusOpensTheDocument() {
        val syllabus = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_syllabus)
        val stored = stored("syllabus", "title, document")
        val row = firstRow(syllabus, R.id.rv_syllabuslist, R.id.name_syllabus, stored[0]["title"]!!, stored.size)
        opensDocument(syllabus, row, R.id.urlbtn_syllabus, stored[0]["document"]!!)
    }

    @Test
    fun reportCardDownloadOpensTheCardsUrl() {
        val cards = drawer(TestApp.login("student1", "pass123"), R.id.nav_reportcard)
        // Report cards belong to a user, not to a class, so they are queried by userid.
        val stored = TestApp.rows("SELECT test, url FROM report_cards WHERE userid = 5 ORDER BY timestamp DESC, id DESC")
        val row = firstRow(cards, R.id.rv_reportcardlist, R.id.tv_report_test, stored[0]["test"]!!, stored.size)
        row.findViewById<View>(R.id.btn_report_deownload).performClick()
        val intent = shadowOf(cards).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The download button opens the card's URL through a VIEW intent.
        assertEquals(stored[0]["url"], intent.dataString)
    }

    @Test
    fun anEmptyListShowsNoRows() {
        // student2 has no report card
        assertEquals(0, TestApp.rows("SELECT id FROM report_cards WHERE userid = 6").size)
        val cards = drawer(TestApp.login("student2", "pass456"), R.id.nav_reportcard)
        val list = cards.findViewById<RecyclerView>(R.id.rv_reportcardlist)
        // Waits for the latest dialog to close before the list is checked.
        TestApp.waitFor(what = "the answer") { !ShadowDialog.getLatestDialog().isShowing }
        // Any placeholder rows shown while loading must go, leaving zero items.
        TestApp.waitFor(what = "the placeholder rows to go") { list.adapter?.itemCount == 0 }
        // No laid-out child still holds a report card's test field.
        assertFalse((0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.tv_report_test) != null })
        // An empty answer is not an error, so no snackbar appears.
        assertEquals(null, TestApp.snackbar(cards))
    }
}
