/*
 * Lazily builds one Retrofit client against BASE_URL with a default Gson converter and exposes it
 * as RetroBaseApi. Retrofit's build rejects a base URL lacking a trailing slash.
 */
package com.vellelia.android.api

import com.google.gson.GsonBuilder
import com.vellelia.android.constants.ApiConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroBaseService {

    val service: RetroBaseApi by lazy { retrofit().create(RetroBaseApi::class.java) }

    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl(ApiConstants.BASE_URL)
                .build()
    }
}
