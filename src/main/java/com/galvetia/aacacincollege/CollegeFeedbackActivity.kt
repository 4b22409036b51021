/*
 * Shows the college feedback intro screen, whose start button opens CollegeFeedbackansActivity
 * with a split transition, while the back control returns through onBackPressed.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.atifsoftwares.animatoolib.Animatoo

class CollegeFeedbackActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var btn_college_quiz_start:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_college_feedback)

        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        btn_college_quiz_start = findViewById(R.id.btn_college_quiz_start)
        btn_college_quiz_start.setOnClickListener {
var intent= Intent (this, CollegeFeedbackansActivity::class.java)
startActivity(intent)
            // Animatoo is called right after startActivity so its split animation replaces the
            // default transition for this launch.
            Animatoo.animateSplit(this)
        }


    }
    /**
     * The View parameter lets a layout bind this method as an android:onClick handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
