/*
 * Stores one boolean in the AACALogin preferences file; isLogin and isLoggedIn read the same key.
 */
package com.galvetia.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether a user is logged in, kept across starts in its own preferences file. */
public class SessionManager {
    private static final String PREF_NAME = "AACALogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        // apply() writes to disk in the background; the in-memory value is readable at once.
        pref.edit().putBoolean(KEY_IS_LOGGEDIN, isLoggedIn).apply();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {
        // False until setLogin has run on this install.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
