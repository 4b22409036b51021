package com.galvetia.aacacincollege

import android.app.Application
import com.appizona.yehiahd.fastsave.FastSave

/** Start-up the screens rely on: FastSave is read from the login screen on. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        FastSave.init(applicationContext)
    }
}
