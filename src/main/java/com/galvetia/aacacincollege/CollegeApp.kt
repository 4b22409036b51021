package com.galvetia.aacacincollege

import android.app.Application
import com.appizona.yehiahd.fastsave.FastSave
import com.google.firebase.iid.FirebaseInstanceId

/** Start-up the screens rely on: FastSave is read from the login screen on, the push token at login. */
class CollegeApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any activity is created, so every screen finds both libraries initialised.
        FastSave.init(applicationContext)
        FirebaseInstanceId.init(applicationContext)
    }
}
