/*
 * Drives each staff upload form end to end: a test opens the form from the staff screen held in
 * staffHome, fills its fields, answers its pickers and dialogs through the private helpers,
 * submits, then reads the server's database through TestApp.rows and fetches the stored file over
 * HTTP. Most helpers follow one pattern: trigger a click, then wait on TestApp.waitFor until the
 * screen or the server has answered, because spinners, lists and uploads arrive asynchronously.
 * pickDocument passes a result across two activities, the form and the picker screen it starts,
 * while pickImages answers a chooser that the form opens itself. bytes and assertStored work as a
 * pair: each chosen name gets its own content, so a stored URL that serves exactly those bytes
 * shows which file arrived. Lists are then checked by their text through row and texts, first in
 * the staff member's own screens and then, after student() switches the session, in the students'
 * screens.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvetia.helper.SessionManager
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
 * Staff uploads (issue 11), each from Home's staff tile after staff1 logs in: the document forms
 * (assignment, study material, syllabus, timetable, daily diary, post), the image forms (post image,
 * gallery, event) and the video lecture; what the server stored, the staff member's own list, and the
 * students' list that shows it. Documents come through the UnicornFilePicker stand-in's picker screen and
 * images through the ImagePicker stand-in: the test answers the system's chooser they open as a phone does,
 * and checks that the server stored the chosen bytes.
 */
@RunWith(RobolectricTestRunner::class)
class StaffUploadsTest {
    /**
     * The staff area screen reached in setUp; each test opens its forms from here, and student()
     * clears the screens it has started.
     */
    private lateinit var staffHome: Activity

    @Before
    fun setUp() {
        // The server has to run before login, because login and every later spinner, list and
        // upload go through it.
        TestApp.startServer()
        // Marks these permissions as granted on the shadow application, so the pickers' permission
        // checks report them as held and do not stop the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // TestApp.open taps the given view on the given screen and returns the activity that tap
        // starts; here that is the staff tile on the logged-in Home.
        staffHome = TestApp.open(TestApp.login("staff1", "staff123"), R.id.Linear_StaffArea)
    }

    @Test
    fun assignmentReachesMyAssignmentsAndTheStudentsOfItsClass() {
        val form = TestApp.open(staffHome, R.id.ll_staff_assign)
        text(form, R.id.et_assignment_title, "Vectors")
        // The subject spinner first loads the default class's subjects; waiting for that pair
        // first means the next wait can only pass once the list has changed.
        waitForItems(form, R.id.spinner_assignment_subject, "Accountancy", "Economics")
        select(form, R.id.spinner_assignment_class, 1)           // B.Sc Second Year: its subjects come
        // Picking class position 1 reloads the subjects, so this pair proves the subject list
        // follows the class spinner.
        waitForItems(form, R.id.spinner_assignment_subject, "Physics", "Chemistry")
        pickDocument(form, R.id.im_assignment_pdf_document, null)   // backs out of the chooser
        // A cancelled pick leaves the placeholder text, so no file is recorded for the form.
        assertEquals("No document chosen", form.findViewById<TextView>(R.id.tv_assignment_file_name_document).text.toString())
        pickDocument(form, R.id.im_assignment_pdf_document, "vectors.pdf")
        assertEquals("vectors.pdf", form.findViewById<TextView>(R.id.tv_assignment_file_name_document).text.toString())
        submit(form, R.id.btn_assignment_pdf_submit, "Assignment uploaded successfully")
        // single() fails if the upload was stored zero times or more than once.
        val stored = TestApp.rows("SELECT classid, subject, doc_url FROM assignments WHERE userid = 20 AND title = 'Vectors'")
        // Class position 1 is stored as classid 2; the subject is the first item of that class's
        // list, because it was never changed.
        assertEquals("2", stored.single()["classid"])
        assertEquals("Physics", stored.single()["subject"])
        assertStored("vectors.pdf", stored.single()["doc_url"]!!)

        // submit sent the form Home, so the form is opened again to reach its "my assignments"
        // button.
        val mine = TestApp.open(TestApp.open(staffHome, R.id.ll_staff_assign), R.id.btn_staff_my_assignments)
        val row = row(mine, R.id.rv_viewassignmentlist, "Vectors")
        // Clears earlier starts so that nextStartedActivity is the one the view button starts.
        shadowOf(mine).clearNextStartedActivities()
        row.findViewById<View>(R.id.urlbtn_assignment_view).performClick()
        val document = shadowOf(mine).nextStartedActivity
        assertEquals(Document_view::class.java.name, document.component!!.className)
        // The viewer receives the exact stored URL under the "fileurl" extra.
        assertEquals(stored.single()["doc_url"], document.getStringExtra("fileurl"))

        // student2 logs in and the row has to appear in their assignment list; row keeps waiting
        // until it finds it.
        row(TestApp.open(student("student2", "pass456"), R.id.ll_home_assignment), R.id.rv_assignmentlist, "Vectors")
    }

    @Test
    fun studyMaterialSendsTheLastPickedDocument() {
        val form = TestApp.open(staffHome, R.id.ll_staff_study_material)
        text(form, R.id.et_material_title, "Ledgers")
        // Waiting for the subjects means a subject is selected before submit.
        waitForItems(form, R.id.spinner_material_subject, "Accountancy", "Economics")
        pickDocument(form, R.id.im_material_pdf_document, "first.pdf")
        pickDocument(form, R.id.im_material_pdf_document, "ledgers.pdf")   // a new pick replaces the first
        submit(form, R.id.btn_material_pdf_submit, "Study material uploaded successfully")
        // The URL of the single stored row; assertStored then shows the server received the second
        // file's bytes, not the first's.
        val url = TestApp.rows("SELECT material_url FROM study_material WHERE userid = 20 AND title = 'Ledgers'")
            .single()["material_url"]!!
        assertStored("ledgers.pdf", url)

        // The title must show both in the staff member's own list and in student1's list.
        row(TestApp.open(TestApp.open(staffHome, R.id.ll_staff_study_material), R.id.btn_staff_my_material),
            R.id.rv_viewmateriallist, "Ledgers")
        row(TestApp.open(student("student1", "pass123"), R.id.ll_home_study_material), R.id.rv_materiallist, "Ledgers")
    }

    @Test
    fun syllabusReachesMySyllabusAndTheStudents() {
        val form = TestApp.open(staffHome, R.id.ll_staff_syllabus)
        text(form, R.id.et_syllabus_title, "Economics syllabus")
        waitForItems(form, R.id.spinner_syllabus_subject, "Accountancy", "Economics")
        // Position 1 selects the second subject, Economics, which the stored row must carry.
        select(form, R.id.spinner_syllabus_subject, 1)
        pickDocument(form, R.id.im_syllabus_pdf_document, "economics.pdf")
        submit(form, R.id.btn_syllabus_pdf_submit, "Syllabus uploaded successfully")
        val stored = TestApp.rows("SELECT subject, document FROM syllabus WHERE title = 'Economics syllabus'").single()
        assertEquals("Economics", stored["subject"])
        assertStored("economics.pdf", stored["document"]!!)

        row(TestApp.open(TestApp.open(staffHome, R.id.ll_staff_syllabus), R.id.btn_staff_my_syllabus),
            R.id.rv_syllabuslist_view, "Economics syllabus")
        row(TestApp.open(student("student1", "pass123"), R.id.ll_home_syllabus), R.id.rv_syllabuslist, "Economics syllabus")
    }

    @Test
    fun timetableKeepsItsPickedDates() {
        val form = TestApp.open(staffHome, R.id.ll_staff_timetable)
        text(form, R.id.et_timetable_title, "Practical timetable")
        // The date dialog's months count from zero: month 2 here is stored as month 3, and neither
        // month nor day is padded with a zero.
        pickDate(form, R.id.et_timetable_from_date, 2025, 2, 3)
        pickDate(form, R.id.et_timetable_to_date, 2025, 2, 14)
        // The class spinner is left at its first item, so the row stores classid 1.
        waitForItems(form, R.id.spinner_timetable_class, "B.Com First Year", "B.Sc Second Year")
        pickDocument(form, R.id.im_timetable_pdf_document, "practicals.pdf")
        submit(form, R.id.btn_timetable_pdf_submit, "Timetable uploaded successfully")
        val stored = TestApp.rows("SELECT classid, timetable_start, timetable_end, doc_url FROM timetables WHERE title = 'Practical timetable'")
        // Removing "doc_url" from the row map compares all the other columns at once; the URL is
        // checked by its content on the next line.
        assertEquals(mapOf("classid" to "1", "timetable_start" to "2025-3-3", "timetable_end" to "2025-3-14"), stored.single() - "doc_url")
        assertStored("practicals.pdf", stored.single()["doc_url"]!!)

        // row returns the list row itself, whose texts must include the class name and both dates.
        val mine = row(TestApp.open(TestApp.open(staffHome, R.id.ll_staff_timetable), R.id.btn_staff_my_timetable),
            R.id.rv_view_timetablelist, "Practical timetable")
        // containsAll matches whole TextView texts, not parts of them.
        assertTrue(texts(mine).containsAll(listOf("B.Com First Year", "2025-3-3", "2025-3-14")))
        row(TestApp.open(student("student1", "pass123"), R.id.ll_home_timetable), R.id.rv_timetablelist, "Practical timetable")
    }

    @Test
    fun dailyDiaryShowsInTheTimesheet() {
        val form = TestApp.open(staffHome, R.id.ll_staff_dailydairy)
        text(form, R.id.et_dairy_title, "Lab preparation")
        text(form, R.id.et_dairy_description, "Set up the titration practical.")
        // Picking 9:05 and 11:30 gives a total of 2:25 (11:30 minus 9:05); times are stored
        // without zero padding, so 9:05 becomes "9:5".
        pickTime(form, R.id.et_dairy_time_start, 9, 5)
        pickTime(form, R.id.et_dairy_time_end, 11, 30)
        pickDocument(form, R.id.im_dairy_pdf_document, "lab.pdf")
        submit(form, R.id.btn_dairy_pdf_submit, "Daily diary saved successfully")
        val stored = TestApp.rows("SELECT from_time, to_time, total_time, attachment FROM daily_diary WHERE work_title = 'Lab preparation'")
        assertEquals(mapOf("from_time" to "9:5", "to_time" to "11:30", "total_time" to "2:25"), stored.single() - "attachment")
        assertStored("lab.pdf", stored.single()["attachment"]!!)

        // The timesheet opens from the diary form's button, not from a Home tile.
        val sheet = TestApp.open(TestApp.open(staffHome, R.id.ll_staff_dailydairy), R.id.btn_staff_timesheet)
        row(sheet, R.id.rv_stafftimesheetlist, "Lab preparation")
        row(sheet, R.id.rv_stafftimesheetlist, "Paper setting")                 // the earlier entry stays
    }

    @Test
    fun postWithADocumentShowsInMyPosts() {
        val form = TestApp.open(staffHome, R.id.ll_staff_post)
        text(form, R.id.et_post_title, "Holiday notice")
        text(form, R.id.et_post_description, "The college is closed on Monday.")
        pickDocument(form, R.id.im_post_pdf_document, "holiday.pdf")
        submit(form, R.id.btn_post_pdf_submit, "Post uploaded successfully")
        // Only one post by userid 20 is expected; a second post would fail single().
        val url = TestApp.rows("SELECT doc_url FROM posts WHERE userid = 20").single()["doc_url"]!!
        assertStored("holiday.pdf", url)

        val mine = TestApp.open(TestApp.open(staffHome, R.id.ll_staff_post), R.id.btn_staff_my_posts)
        // Clears earlier starts so that the next started activity is the one the row's button
        // starts.
        shadowOf(mine).clearNextStartedActivities()
        // The row's document button passes the stored URL on as "fileurl".
        row(mine, R.id.rv_postlist_view, "Holiday notice").findViewById<View>(R.id.row_post_image_pdf_view).performClick()
        assertEquals(url, shadowOf(mine).nextStartedActivity.getStringExtra("fileurl"))
    }

    @Test
    fun postWithAnImageIsStoredAndListed() {
        // The image post form opens from the post form's upload-image button.
        val form = TestApp.open(TestApp.open(staffHome, R.id.ll_staff_post), R.id.btn_sp_uploadimage)
        text(form, R.id.et_image_post_title, "Science fair")
        text(form, R.id.et_image_post_desc, "Photos from the fair.")
        pickImages(form, R.id.imagePicker_post, "fair.png")
        // The picked image shows as one entry in the preview list before submit.
        assertEquals(1, form.findViewById<RecyclerView>(R.id.recyclerViewImage_post).adapter!!.itemCount)
        submit(form, R.id.submit_post, "Post uploaded successfully")
        val url = TestApp.rows("SELECT doc_url FROM posts WHERE title = 'Science fair'").single()["doc_url"]!!
        assertStored("fair.png", url)

        row(TestApp.open(TestApp.open(staffHome, R.id.ll_staff_post), R.id.btn_staff_my_posts), R.id.rv_postlist_view, "Science fair")
    }

    @Test
    fun galleryImagesReachTheStudentsGallery() {
        val form = TestApp.open(staffHome, R.id.ll_staff_gallery)
        text(form, R.id.et_image_gallery_title, "Convocation")
        // two chosen images of the same name, from the camera folder and from Download, with other bytes
        val names = listOf("hall.png", "DCIM/Camera/IMG_0001.png", "IMG_0001.png", "stage.png")
        // bytes depends on the full name, so the two IMG_0001.png picks carry different content.
        pickImages(form, R.id.imagePicker_gallery, *names.toTypedArray())
        submit(form, R.id.submit_gallery, "Gallery saved successfully")
        // Images are linked to their album through album_id; ORDER BY i.id gives insertion order,
        // which has to match the order of the picks.
        val images = TestApp.rows("SELECT i.url FROM gallery_images i JOIN gallery_albums a ON a.id = i.album_id " +
            "WHERE a.title = 'Convocation' ORDER BY i.id").map { it["url"]!! }
        // Every pick is stored, including both images with the same name.
        assertEquals(names.size, images.size)
        // Pairs names and URLs in order; both same-named URLs end in "_IMG_0001.png" yet each must
        // serve its own bytes, so neither upload replaced the other.
        names.zip(images).forEach { (name, url) -> assertStored(name, url) }

        // The album title shows in student1's gallery.
        row(TestApp.open(student("student1", "pass123"), R.id.ll_home_gallery), R.id.AlbumRecyclerView, "Convocation")
    }

    @Test
    fun eventWithImagesReachesTheStudentsOfItsClass() {
        val form = TestApp.open(staffHome, R.id.ll_staff_events)
        text(form, R.id.et_image_event_title, "Science exhibition")
        text(form, R.id.et_image_event_description, "Projects of the second year.")
        // Class position 1 is stored as classid 2, as in the assignment form.
        select(form, R.id.spinner_event_class, 1)
        // Month 0 is stored as month 1; below, minute 0 is stored as "0" with no padding.
        pickDate(form, R.id.et_event_from_date, 2025, 0, 20)
        pickTime(form, R.id.et_event_time_start, 10, 0)
        pickImages(form, R.id.imagePicker_event, "poster.png", "hall.png")
        submit(form, R.id.submit_event, "Event saved successfully")
        // The event's id links it to its rows in event_images.
        val event = TestApp.rows("SELECT id, classid, start_date, start_time FROM events WHERE title = 'Science exhibition'").single()
        assertEquals(listOf("2", "2025-1-20", "10:0"), listOf(event["classid"], event["start_date"], event["start_time"]))
        // The "?" is bound to the event id; ordering by id keeps the images in the order they were
        // picked.
        val images = TestApp.rows("SELECT url FROM event_images WHERE event_id = ? ORDER BY id", event["id"]!!).map { it["url"]!! }
        assertEquals(2, images.size)
        assertStored("poster.png", images[0])
        assertStored("hall.png", images[1])

        // The event was set for class position 1, and student2's event list shows it.
        row(TestApp.open(student("student2", "pass456"), R.id.ll_home_events), R.id.rv_eventslist, "Science exhibition")
    }

    @Test
    fun eventKeepsTheFirstFiveOfMorePickedImages() {
        val form = TestApp.open(staffHome, R.id.ll_staff_events)
        // Six images are picked at once, one more than the form keeps.
        pickImages(form, R.id.imagePicker_event, "a.png", "b.png", "c.png", "d.png", "e.png", "f.png")
        assertEquals("You can select only 5 images", TestApp.toast())
        // Only the count is checked: five entries remain in the preview list after the refusal
        // toast.
        assertEquals(5, form.findViewById<RecyclerView>(R.id.recyclerViewImage_event).adapter!!.itemCount)
    }

    @Test
    fun videoLectureGoesToThePickedDepartment() {
        val form = TestApp.open(staffHome, R.id.ll_staff_video_lecture)
        // The departments come from the server; position 1 is stored as department "2".
        waitForItems(form, R.id.spinner_video_department, "Commerce", "Science")
        select(form, R.id.spinner_video_department, 1)
        text(form, R.id.et_video_title, "Optics")
        // The embed code is the whole iframe markup; the student's screen is expected to load only
        // its src address, as the wait below checks.
        text(form, R.id.et_video_embedded_title, "<iframe src=\"https://www.youtube.com/embed/optics1\"></iframe>")
        submit(form, R.id.btn_Video_lecture_submit, "Video lecture uploaded successfully")
        assertEquals("2", TestApp.rows("SELECT department FROM video_lectures WHERE title = 'Optics'").single()["department"])

        // student2's class belongs to the Science department
        val lecture = TestApp.open(student("student2", "pass456"), R.id.ll_home_video_lecture)
        val web = lecture.findViewById<WebView>(R.id.WebView_video_lacture)
        // Waits until the WebView's last loaded URL equals the src from the embed code.
        TestApp.waitFor(what = "the lecture") { shadowOf(web).lastLoadedUrl == "https://www.youtube.com/embed/optics1" }
    }

    @Test
    fun formsWithAMissingFieldAreRefused() {
        var form = TestApp.open(staffHome, R.id.ll_staff_assign)
        // A document is picked but no title is entered, so the title check is what refuses the
        // form.
        pickDocument(form, R.id.im_assignment_pdf_document, "untitled.pdf")
        // The query expects no assignment row at all for userid 20, because this form has no title
        // to filter on.
        assertRefused(form, R.id.btn_assignment_pdf_submit, "Please Enter Title...", "assignments WHERE userid = 20")
        // Each inner list is a List<Any> destructured through component1 to component5, which is
        // why every value is cast back to its type below.
        for ((tile, title, submit, message, table) in listOf(
            listOf(R.id.ll_staff_assign, R.id.et_assignment_title, R.id.btn_assignment_pdf_submit, "Please Select File...", "assignments"),
            listOf(R.id.ll_staff_study_material, R.id.et_material_title, R.id.btn_material_pdf_submit, "Please Select Document...", "study_material"),
            listOf(R.id.ll_staff_syllabus, R.id.et_syllabus_title, R.id.btn_syllabus_pdf_submit, "Please Select File...", "syllabus"),
            listOf(R.id.ll_staff_timetable, R.id.et_timetable_title, R.id.btn_timetable_pdf_submit, "Please Select File...", "timetables"))) {
            // A fresh form for each entry: with a title but no file, the file check is the one
            // that refuses.
            form = TestApp.open(staffHome, tile as Int)
            text(form, title as Int, "No file yet")
            // The table name plus its WHERE clause becomes the query that follows "SELECT * FROM".
            assertRefused(form, submit as Int, message as String, "$table WHERE title = 'No file yet'")
        }

        form = TestApp.open(staffHome, R.id.ll_staff_dailydairy)
        text(form, R.id.et_dairy_title, "Lab preparation")
        // The diary form checks the description before the file: first it refuses for the missing
        // description, then, once a description is filled in, for the missing file.
        assertRefused(form, R.id.btn_dairy_pdf_submit, "Enter Description...", "daily_diary WHERE emp_id = 20 AND work_title = 'Lab preparation'")
        text(form, R.id.et_dairy_description, "Glassware for the practical.")
        assertRefused(form, R.id.btn_dairy_pdf_submit, "Select File...", "daily_diary WHERE emp_id = 20 AND work_title = 'Lab preparation'")

        form = TestApp.open(staffHome, R.id.ll_staff_post)
        text(form, R.id.et_post_title, "Holiday notice")
        // The post form checks in the same order, description first and then file.
        assertRefused(form, R.id.btn_post_pdf_submit, "Enter Post Description...", "posts WHERE userid = 20")
        text(form, R.id.et_post_description, "The college is closed on Monday.")
        assertRefused(form, R.id.btn_post_pdf_submit, "Select a File...", "posts WHERE userid = 20")

        form = TestApp.open(TestApp.open(staffHome, R.id.ll_staff_post), R.id.btn_sp_uploadimage)
        text(form, R.id.et_image_post_title, "Science fair")
        text(form, R.id.et_image_post_desc, "Photos from the fair.")
        // With no image picked, the image post form refuses with the select_image string resource.
        assertRefused(form, R.id.submit_post, form.getString(R.string.select_image), "posts WHERE userid = 20")

        form = TestApp.open(staffHome, R.id.ll_staff_gallery)
        // A title made only of spaces is refused like an empty one, even with an image picked.
        text(form, R.id.et_image_gallery_title, "   ")
        pickImages(form, R.id.imagePicker_gallery, "hall.png")
        assertRefused(form, R.id.submit_gallery, form.getString(R.string.enter_gallery), "gallery_albums WHERE userid = 20")

        form = TestApp.open(staffHome, R.id.ll_staff_events)
        text(form, R.id.et_image_event_title, "Science exhibition")
        text(form, R.id.et_image_event_description, "Projects of the second year.")
        pickImages(form, R.id.imagePicker_event, "poster.png")
        val images = form.findViewById<RecyclerView>(R.id.recyclerViewImage_event)
        // The delete button exists only in a laid-out child, so the test waits for the row before
        // tapping it.
        TestApp.waitFor(what = "the picked image") { images.childCount == 1 }
        images.getChildAt(0).findViewById<View>(R.id.deleteImage_event).performClick()
        // A selection emptied by deleting its only image is refused like one with no image picked.
        assertRefused(form, R.id.submit_event, form.getString(R.string.select_image), "events WHERE userid = 20")

        form = TestApp.open(staffHome, R.id.ll_staff_video_lecture)
        text(form, R.id.et_video_title, "Optics")
        // A title without any embed code is refused.
        assertRefused(form, R.id.btn_Video_lecture_submit, "Enter Youtube Embed Code...", "video_lectures WHERE userid = 20")
    }

    // ---- what a user does on these screens

    private fun text(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** Waits until the spinner holds [items] (from the server), in that order, and has reported its selection. */
    private fun waitForItems(activity: Activity, spinnerId: Int, vararg items: String) {
        // The spinner is looked up once; its adapter is read again on every pass because the
        // server fills it later.
        val spinner = activity.findViewById<Spinner>(spinnerId)
        TestApp.waitFor(what = "the items ${items.toList()}") {
            val adapter = spinner.adapter
            // Each item view must hold exactly one TextView, since single() throws otherwise, and
            // the texts must match the given items in order.
            adapter != null && (0 until adapter.count).map { texts(adapter.getView(it, null, spinner)).single() } == items.toList()
        }
        TestApp.waitFor { true }
    }

    private fun select(activity: Activity, spinnerId: Int, position: Int) {
        val spinner = activity.findViewById<Spinner>(spinnerId)
        // Waits until the list holds the requested position before selecting it.
        TestApp.waitFor(what = "the spinner's list") { (spinner.adapter?.count ?: 0) > position }
        spinner.setSelection(position)
        TestApp.waitFor { true }                           // the selection is reported on the next layout
    }

    /**
     * Taps the document icon; the picker screen it starts opens the system's chooser, answered with [name], or
     * backed out of (no result, as the system answers) when [name] is null.
     */
    private fun pickDocument(activity: Activity, iconId: Int, name: String?) {
        // The icon starts the picker screen for a result; its intent is read back from the form's
        // shadow.
        activity.findViewById<View>(iconId).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // TestApp.start launches that intent, so the picker runs as its own activity.
        val picker = TestApp.start(started.intent)
        // With a null name, the picker's own chooser request is answered RESULT_CANCELED with no
        // data, as when the user backs out.
        if (name != null) TestApp.answerChooser(picker, name to bytes(name))
        else shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // After either answer the picker has to be finishing, since that is when its result goes
        // back to the form.
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent to the form, as the answer to the request the
        // form made.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Clears the started list so that later nextStartedActivity checks see only new screens.
        shadowOf(activity).clearNextStartedActivities()
    }

    /** Taps the image picker icon and answers the system's chooser it opens with the images [names]. */
    private fun pickImages(activity: Activity, iconId: Int, vararg names: String) {
        activity.findViewById<View>(iconId).performClick()
        // Here the form itself opens the chooser, so the answer goes straight to the form and no
        // picker screen sits in between.
        TestApp.answerChooser(activity, *names.map { it to bytes(it) }.toTypedArray())
    }

    /** The content of the chosen file [name]. */
    private fun bytes(name: String) =
        if (name.endsWith(".png")) byteArrayOf(-119, 80, 78, 71) + name.toByteArray() else "%PDF-1.4 $name".toByteArray()

    /** [url], the server's copy of the chosen file [name] (stored under its display name), serves its content. */
    private fun assertStored(name: String, url: String) {
        // The URL has to end with "_" plus the last path part, so "DCIM/Camera/IMG_0001.png" must
        // end in "_IMG_0001.png"; the URL doubles as the failure message.
        assertTrue(url, url.endsWith("_" + name.substringAfterLast('/')))
        // Downloads the URL with java.net.URL and compares it with bytes(name), which is built
        // from the full name, path included.
        assertArrayEquals(bytes(name), URL(url).readBytes())
    }

    private fun pickDate(activity: Activity, fieldId: Int, year: Int, month: Int, day: Int) {
        activity.findViewById<View>(fieldId).performClick()
        // The latest dialog is the one the click just showed; the cast fails if it is not a date
        // dialog.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate sets the value without touching the UI; the positive button then hands that
        // value to the form's listener.
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the dialog to close, so the field holds the picked date before the next step.
        TestApp.waitFor(what = "the picked date") { !dialog.isShowing }
    }

    private fun pickTime(activity: Activity, fieldId: Int, hour: Int, minute: Int) {
        activity.findViewById<View>(fieldId).performClick()
        // As in pickDate, but with the time dialog: updateTime, confirm, then wait for the dialog
        // to close.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor(what = "the picked time") { !dialog.isShowing }
    }

    /** Submits and waits for the form to go Home with the server's message. */
    private fun submit(activity: Activity, buttonId: Int, message: String) {
        // The click must lead to Home, which is the sign that the server accepted the form.
        val home = TestApp.open(activity, buttonId)
        assertEquals(HomeActivity::class.java, home.javaClass)
        // The toast carries the message the form shows after the upload.
        assertEquals(message, TestApp.toast())
        // The form also finishes itself, so it is not left under Home.
        assertTrue(activity.isFinishing)
    }

    /** Submits; the form stays with [message] and nothing is stored in [table]. */
    private fun assertRefused(activity: Activity, buttonId: Int, message: String, table: String) {
        // Clears earlier starts, so a null nextStartedActivity proves that the click started
        // nothing.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(buttonId).performClick()
        // One pass lets the click's toast appear before it is read.
        TestApp.waitFor { true }
        assertEquals(message, TestApp.toast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The query is built from the table argument, which may carry a WHERE clause; it must
        // match no rows.
        assertEquals(0, TestApp.rows("SELECT * FROM $table").size)
    }

    /** Logs out (the session flag the drawer's Logout clears) and logs in as a student: their Home. */
    private fun student(username: String, password: String): Activity {
        // Clears the session's login flag before the student logs in.
        SessionManager(RuntimeEnvironment.getApplication()).setLogin(false)
        shadowOf(staffHome).clearNextStartedActivities()   // the screens the staff session left started
        return TestApp.login(username, password)
    }

    /** Waits for a row of the list that shows [text] and returns it. */
    private fun row(activity: Activity, listId: Int, text: String): View {
        // Only laid-out children are searched, so the row has to be on screen; a match is one
        // TextView whose whole text equals [text].
        val list = activity.findViewById<RecyclerView>(listId)
        var found: View? = null
        TestApp.waitFor(what = "a row \"$text\" in ${activity.javaClass.simpleName}") {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            found != null
        }
        return found!!
    }

    /**
     * Collects the texts depth-first in child order; EditTexts and buttons count as TextViews, and
     * any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
