/*
 * Final screen shown when a start request returns status 0; its button opens HomeActivity and
 * closes this screen, so pressing back does not return here.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class QuizOverActivity : AppCompatActivity() {

    lateinit var btnQuizfinish:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_over)
        btnQuizfinish=findViewById<Button>(R.id.btnQuizfinish)
        btnQuizfinish.setOnClickListener {
            startActivity(Intent(this,HomeActivity::class.java))
            finish()
        }
    }
}
