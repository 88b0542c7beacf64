/*
 * Builds one Retrofit client for the version-control base URL with a Gson converter on first
 * access of service and exposes it as RetroAksamApi.
 */
package com.vellelia.android.api

import com.google.gson.GsonBuilder
import com.vellelia.android.constants.ApiConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroAksamService {

    /**
     * Lazy's default synchronized mode means concurrent first callers share one instance.
     */
    val service: RetroAksamApi by lazy { retrofit().create(RetroAksamApi::class.java) }

    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl(ApiConstants.VERSION_CONTROL)
                .build()
    }
}
