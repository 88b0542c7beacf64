package com.vellelia.android.constants

object ApiConstants {

    /**
     * Each value must keep its trailing slash for Retrofit's baseUrl check.
     */
    const val VERSION_CONTROL = "http://www.version-host.example/mobil/yenimobil/v1/"
    const val BASE_URL = "https://www.news-host.example/WebService/"
    const val NTF_URL = "https://push-host.example/api/android/"

}
