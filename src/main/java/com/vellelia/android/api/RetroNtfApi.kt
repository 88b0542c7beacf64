/*
 * Posts a device's push token details as a JSON body and reads the server's reply as a String.
 */
package com.vellelia.android.api

import com.vellelia.android.model.FcmSendTokenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RetroNtfApi {


    @POST("Vellelia")
    fun sendTokenInfo(@Body fcmPost: FcmSendTokenModel): Call<String>

}
