/*
 * One-method callback that receives a successful upload response body.
 */
package com.galvetia.retrofit

interface WebserviceCallBack {
    fun onResponse(response: Any)
}
