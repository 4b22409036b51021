/*
 * Logs the user out as soon as it is created, with no layout of its own. It marks the session as
 * logged out, deletes the stored users through the SQLite handler, opens LoginActivity, and
 * finishes itself.
 */
package com.galvetia.aacacincollege

import android.app.ActionBar
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager

class logoutActivity : Activity() {
    private var txtName: TextView? = null
    private var txtEmail: TextView? = null
    private val btnLogout: Button? = null

    private var db: SQLiteHandler? = null
    private var session: SessionManager? = null

    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    private var supportActionBar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SqLite database handler
        db = SQLiteHandler(getApplicationContext())

        // session manager
        session = SessionManager(getApplicationContext())

        logoutUser()
    }

    private fun logoutUser() {
        session?.setLogin(false)
        db?.deleteUsers()

        // Launching the login activity
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return here and log out again.
        finish()
    }

}
