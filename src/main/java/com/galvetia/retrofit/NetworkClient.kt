package com.galvetia.retrofit

import com.galvetia.aacacincollege.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the screens. The base URL is the JVM system property "app.baseurl"
 * (set to point the app at another server), else BuildConfig.BASEURL. Built once, when first used.
 */
object NetworkClient {
    @JvmField
    var client: Retrofit? = Retrofit.Builder()
        .baseUrl(System.getProperty("app.baseurl", BuildConfig.BASEURL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun getClient(): Retrofit? = client
}
