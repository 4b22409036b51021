/*
 * Names for a preferences file and its keys, as compile-time string constants.
 */
package com.galvetia.aacacincollege

object ConstantSp {
    const val PREFERENCE = "pref"
    const val USERNAME = "username"
    const val ID = "id"
    const val EMAIL = "email"
}
