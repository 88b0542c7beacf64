/*
 * Declares one Retrofit call that fetches a Version record, sending id 3 unless the caller passes
 * another.
 */
package com.vellelia.android.api

import com.vellelia.android.model.Version
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RetroAksamApi {

    @GET("SitesVersionForAndroid.asp")
    fun getVersion(@Query("id") id: Int = 3): Call<Version>

}
