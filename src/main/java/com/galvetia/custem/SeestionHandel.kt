package com.galvetia.custem

/** Keys of the values the login screen stores in the " logindata" preferences. */
object SeestionHandel {
    /**
     * Renaming this key leaves tokens stored under the old key unread.
     */
    const val TOKEN = "token"
}
