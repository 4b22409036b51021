package com.galvetia.retrofit

import com.galvetia.aacacincollege.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit client of WS_ManagerKoline; base URL as in NetworkClient ("app.baseurl", else BuildConfig.BASEURL). */
object ApiClient {
    @JvmField
    var client: Retrofit? = Retrofit.Builder()
        .baseUrl(System.getProperty("app.baseurl", BuildConfig.BASEURL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
