/*
 * Files complaints as student1 from Home's drawer and checks what happens. Empty fields are
 * refused by snackbar and nothing is stored. A filed complaint returns Home with a toast and is
 * stored under userid 5. The view-reply list shows the complaints in the same order as the stored
 * rows.
 */
package com.galvetia.aacacincollege

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The complaint job: from Home's drawer, file a complaint, then see it in "view reply". */
@RunWith(RobolectricTestRunner::class)
class ComplainTest {

    @Before
    fun setUp() = TestApp.startServer()

    private fun complainScreen(): ComplainActivity {
        val home = TestApp.login("student1", "pass123")
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_complain, 0)
        return TestApp.next(home) as ComplainActivity
    }

    private fun submit(screen: ComplainActivity, title: String, description: String) {
        screen.findViewById<EditText>(R.id.et_complain_title).setText(title)
        screen.findViewById<EditText>(R.id.et_complain_description).setText(description)
        screen.findViewById<View>(R.id.btn_complain_submit).performClick()
    }

    @Test
    fun emptyTitleOrDescriptionIsRefused() {
        val screen = complainScreen()
        submit(screen, "", "The fans in room 12 do not work.")
        TestApp.snackbarShown(screen, "Please Enter Complain Title")
        submit(screen, "Fans", "")
        TestApp.snackbarShown(screen, "Please Enter Complain Description...!!")
        // Neither refused submit may have written a row.
        assertEquals(0, TestApp.rows("SELECT id FROM complaints WHERE title = 'Fans'").size)
    }

    @Test
    fun complaintIsStoredAndListedWithTheReplies() {
        val screen = complainScreen()
        submit(screen, "Fans", "The fans in room 12 do not work.")
        val home = TestApp.next(screen)
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals("Your complaint has been registered", TestApp.toast())
        // Newest first, with id breaking ties. The new complaint comes before the earlier "Library
        // hours" one for the same user.
        val stored = TestApp.rows("SELECT title, descr, reply FROM complaints WHERE userid = 5 ORDER BY timestamp DESC, id DESC")
        assertEquals(listOf("Fans", "Library hours"), stored.map { it["title"] })
        assertEquals("The fans in room 12 do not work.", stored[0]["descr"])

        val replies = TestApp.open(screen, R.id.btn_view_replay)
        val list = replies.findViewById<RecyclerView>(R.id.rv_viewcomplainlist)
        TestApp.waitFor(what = "the complaints") {
            // Waiting for position 1's view holder makes sure the second row has been laid out,
            // not just counted.
            list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null
        }
        // Position n must match the n-th stored row. The reply is compared with whatever text the
        // row holds, answered or not.
        for ((n, complaint) in stored.withIndex()) {
            val row = list.findViewHolderForAdapterPosition(n)!!.itemView
            assertEquals(complaint["title"], row.findViewById<TextView>(R.id.complain_title).text.toString())
            assertEquals(complaint["descr"], row.findViewById<TextView>(R.id.complain_description).text.toString())
            assertEquals(complaint["reply"], row.findViewById<TextView>(R.id.complain_replay).text.toString())
        }
    }
}
