/*
 * Lazily creates one Retrofit client for NTF_URL, with Gson both serializing the token body and
 * parsing the reply, and exposes it as RetroNtfApi.
 */
package com.vellelia.android.api

import com.google.gson.GsonBuilder
import com.vellelia.android.constants.ApiConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroNtfService {

    val service: RetroNtfApi by lazy { retrofit().create(RetroNtfApi::class.java) }

    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl(ApiConstants.NTF_URL)
                .build()
    }
}
