/*
 * Shows the user's profile screen. It binds the toolbar, profile image, text views and an update
 * button from activity_profile, and opens two private preference files. The toolbar's navigation
 * icon goes back with a fade animation. The button opens ProfileUpdateActivity with a split
 * animation. If there is no connection, a GeneralCode dialog appears once everything is bound.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.custem.GeneralCode

import de.hdodenhof.circleimageview.CircleImageView

class ProfileActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var prof_userimage: CircleImageView
    lateinit var  tv_prof_name:TextView
    lateinit var tv_prof_name11:TextView
    lateinit var tv_prof_mobile:TextView
    lateinit var tv_prof_email:TextView
    lateinit var tv_prof_dob:TextView
    lateinit var tv_prof_password:TextView
    lateinit var Update_profile:Button
    lateinit var sharedPreferencesprofile: SharedPreferences
   private lateinit var toolbarhome: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // This opens the same preference file name that ProfileUpdateActivity reads the "userid"
        // key from.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencesprofile= getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE)
        toolbarhome = findViewById(R.id.toolbarhome)
        // The fade is applied right after onBackPressed, so it animates the exit from this screen.
        toolbarhome.setNavigationOnClickListener {
            onBackPressed()
            Animatoo.animateFade(this@ProfileActivity)
        }
         prof_userimage=findViewById(R.id.prof_userimage)
        tv_prof_name=findViewById(R.id.tv_prof_name)
        tv_prof_name11=findViewById(R.id.tv_prof_name11)
        tv_prof_mobile=findViewById(R.id.tv_prof_mobile)
        tv_prof_email=findViewById(R.id.tv_prof_email)
        tv_prof_dob=findViewById(R.id.tv_prof_dob)
        tv_prof_password=findViewById(R.id.tv_prof_password)
        Update_profile=findViewById(R.id.Update_profile)

        // ProfileActivity is not finished here, so going back from the update screen returns to
        // this one.
        Update_profile.setOnClickListener {

            startActivity(Intent(this@ProfileActivity,
             ProfileUpdateActivity::class.java))
            Animatoo.animateSplit(this@ProfileActivity)
        }

        // This check runs on every onCreate. It comes last, so the views and click listeners are
        // already wired when the dialog appears.
        if (!GeneralCode.isConnectingToInternet(this@ProfileActivity)) {

            GeneralCode.showDialog(this@ProfileActivity)


        }

    }
}
