package com.vellelia.android.constants

object ApiConstants {

    /**
     * Each value must keep its trailing slash for Retrofit's baseUrl check. The system properties
     * vellelia.versionControl, vellelia.baseUrl and vellelia.ntfUrl point them at another server.
     */
    val VERSION_CONTROL: String = System.getProperty("vellelia.versionControl", "http://www.version-host.example/mobil/yenimobil/v1/")
    val BASE_URL: String = System.getProperty("vellelia.baseUrl", "https://www.news-host.example/WebService/")
    val NTF_URL: String = System.getProperty("vellelia.ntfUrl", "https://push-host.example/api/android/")

}
