package com.galvetia.retrofit

import com.galvetia.aacacincollege.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The NetworkService of the staff upload screens; base URL as in NetworkClient ("app.baseurl", else BuildConfig.BASEURL). */
object ApiUtils {
    /**
     * Built once, on first use of ApiUtils. Retrofit throws here if the base URL does not end in
     * "/".
     */
    @JvmField
    val apiService: NetworkService = Retrofit.Builder()
        .baseUrl(System.getProperty("app.baseurl", BuildConfig.BASEURL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NetworkService::class.java)

    /**
     * Returns the apiService instance itself, for callers that use a getter.
     */
    fun getApiService(): NetworkService = apiService
}
