/*
 * Shows a menu of three buttons, each opening one feedback screen (college, professor or syllabus)
 * with a split transition. The activity itself is the single click listener for all three, and
 * onClick chooses the screen from the clicked view's id.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

class FeedbackActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var btn_collegefeedback: Button
    lateinit var btn_professorfeedback: Button
    lateinit var btn_syllabusfeedback: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        btn_collegefeedback = findViewById(R.id.btn_collegefeedback)
        btn_professorfeedback = findViewById(R.id.btn_professorfeedback)
        btn_syllabusfeedback = findViewById(R.id.btn_syllabusfeedback)

        btn_collegefeedback.setOnClickListener(this)
        btn_professorfeedback.setOnClickListener(this)
        btn_syllabusfeedback.setOnClickListener(this)

    }

    /**
     * A null view or an unknown id matches no branch, so nothing happens. Animatoo runs after
     * startActivity so that it applies to the transition just started.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_collegefeedback -> {
                startActivity(Intent(this, CollegeFeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.btn_professorfeedback -> {
                startActivity(Intent(this, ProfessorFeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.btn_syllabusfeedback -> {
                startActivity(Intent(this, SyllabusFeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
        }
    }

    /**
     * Its View parameter suits a layout android:onClick handler; it performs the default back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
