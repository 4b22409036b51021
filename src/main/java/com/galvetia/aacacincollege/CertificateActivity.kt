/*
 * A menu screen that opens one of five certificate request screens, one per button. Each button
 * starts its target activity on top of this one without finishing it, so pressing back on a
 * request screen returns here.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class CertificateActivity : AppCompatActivity() {

    /**
     * These lateinit fields are assigned in onCreate only after setContentView; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var btn_Bonafide : Button
    lateinit var btn_Character : Button
    lateinit var btn_No_Object : Button
    lateinit var btn_Trial : Button
    lateinit var btn_CGPA_Percentage : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate)

        btn_Bonafide=findViewById(R.id.btn_Bonafide)
        btn_Character=findViewById(R.id.btn_Character)
        btn_No_Object=findViewById(R.id.btn_No_Object)
        btn_Trial=findViewById(R.id.btn_Trial)
        btn_CGPA_Percentage=findViewById(R.id.btn_CGPA_Percentage)

        btn_Bonafide.setOnClickListener {
            // The intent is built with applicationContext, but because startActivity is called on
            // this activity, the new screen joins this task's back stack.
            val intent = Intent(applicationContext, BonafideCertificateActivity::class.java)
            startActivity(intent)
        }

        btn_Character.setOnClickListener {
            val intent = Intent(applicationContext, CharacterCertificateActivity::class.java)
            startActivity(intent)
        }

        btn_No_Object.setOnClickListener {
            val intent = Intent(applicationContext, NoObjectCertificateActivity::class.java)
            startActivity(intent)
        }

        btn_Trial.setOnClickListener {
            val intent = Intent(applicationContext, TrialCertificateActivity::class.java)
            startActivity(intent)
        }

        btn_CGPA_Percentage.setOnClickListener {
            val intent = Intent(applicationContext, CGPAPercentageCertificateActivity::class.java)
            startActivity(intent)
        }


    }
    /**
     * The View parameter gives this method the signature that a layout's android:onClick attribute
     * requires; it forwards to onBackPressed, which closes this screen.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
