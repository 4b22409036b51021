/*
 * Holds string constants used as keys for stored values, so every caller reads and writes under
 * the same names, plus one mutable timer value.
 */
package com.galvetia.aacacincollege.custem

object AppPrefFields {
    const val MOOD_URL = "MOODS_URL"
    const val MOOD_ID = "MOOD_ID"
    const val CAPTURED_IMAGE_PATH = "CAPTURED_IMAGE_PATH"
    const val CAPTURED_VIDEO_PATH = "CAPTURED_VIDEO_PATH"
    const val FROM_GALLERY = "FROM_GALLERY"
    /**
     * POSITION holds the string "-1", so it works as a key like the others, not as a numeric
     * index.
     */
    const val POSITION = "-1"
    const val UP_LANDSCAPE = "UP_LANDSCAPE"
    const val DOWN_LANDSCAPE = "DOWN_LANDSCAPE"
    const val DOWN_PORTRAIT = "DOWN_PORTRAIT"
    /**
     * This is the only var here, so any code may reassign it, and every reader of this singleton
     * sees the new value.
     */
    var RECORD_TIMER: Long = 20500

    //preference name
    const val PREF_NAME = "cabme"

    ////user key
    const val PREF_USER_ID = "user_id"
    const val PREF_USER_NAME = "user_name"
    const val PREF_CURRENT_USER_KEY = "current_user_key"

    ////user_details
    const val PREF_MOBILE = "mobile"
    const val PREF_EMAIL = "email"
    const val PREF_DOB = "dob"
    const val PREF_COUNTRY_CODE = "country_code"

    /////verification
    const val PREF_VERIFICATION_TYPE = "verification_type"
    const val PREF_VERIFICATION_ID = "verificationId"

    //header
    const val PREF_HEADER_TOKEN = "token"
    const val PREF_RANDOM = "random"
    const val PREF_IS_LOGIN = "is_login"
    const val PREF_IS_VERIFIED = "is_verified"
}
