/*
 * Splash screen: it hides the status bar and shows the app icon, then after a delay opens
 * LoginActivity and closes itself.
 */
package com.galvetia.aacacincollege

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    var sp: SharedPreferences? = null
    lateinit  var splash_logo: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        sp = getSharedPreferences("pref", 0)

        init()

    }

    private fun init() {
        splash_logo=findViewById(R.id.splash_logo)
        splash_logo.setImageResource(R.drawable.appicon)
        var intent: Intent = Intent(this@MainActivity, LoginActivity::class.java)
        // Show the splash for 2.5 seconds, then go to the login screen
        Handler().postDelayed({
            // The no-argument Handler uses the looper of onCreate's thread, so this runs on the
            // main thread.
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back from the login screen does
            // not return to it.
            finish()
        },2500)
    }
}
