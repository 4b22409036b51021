/*
 * A single-method callback through which an implementer receives an authentication token as a
 * string.
 */
package com.galvetia.aacacincollege.custem

interface AuthenticationListener {
    fun onTokenReceived(auth_token: String)
}
