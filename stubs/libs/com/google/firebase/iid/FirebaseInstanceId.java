// Stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid), a cloud push-token service that
// needs a Firebase project and Google's servers. No network call: the token is generated on this
// install once and kept in SharedPreferences. init(Context) is called by the app's Application;
// without it getToken() returns null (the app then sends "null").
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static Context appContext;
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        // Null until init() in this stub, unlike the real class, which needs no such call because
        // Firebase starts itself.
        if (appContext == null) {
            return null;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
