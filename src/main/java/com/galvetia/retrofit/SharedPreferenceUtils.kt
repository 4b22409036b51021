package com.galvetia.retrofit

import android.content.Context
import android.content.SharedPreferences
import com.galvetia.aacacincollege.custem.AppPrefFields

/** The user id the multipart uploads of WS_ManagerKoline send, kept in the preferences file AppPrefFields.PREF_NAME. */
class SharedPreferenceUtils(context: Context) {
    /**
     * applicationContext keeps the wrapper from holding on to an Activity.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(AppPrefFields.PREF_NAME, Context.MODE_PRIVATE)

    fun setUserID(userId: String) {
        // apply writes to disk in the background; a later read in this process already sees the
        // new id.
        preferences.edit().putString(AppPrefFields.PREF_USER_ID, userId).apply()
    }

    fun getUserID(): String? = preferences.getString(AppPrefFields.PREF_USER_ID, "")

    companion object {
        // Builds a new wrapper on every call, all over the same preferences file.
        fun getInstance(context: Context): SharedPreferenceUtils = SharedPreferenceUtils(context)
    }
}
