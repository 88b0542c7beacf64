/*
 * Bundles three stateless helpers that each take a Context: one logs a screen-view analytics
 * event, one reports whether the active network uses Wi-Fi or cellular transport, and one packs
 * device, app-version and language details with a token into an FcmSendTokenModel. They share no
 * state and can be called in any order.
 */
package com.vellelia.android.util

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.vellelia.android.model.FcmSendTokenModel

object Utility {
    /**
     * The message goes under the "onView" key, and a null message is still added to the bundle.
     */
    fun analyticsOnViewLog(context: Context, message: String?) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        params.putString("onView", message)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }


    /**
     * API 23 and up check the active network's capabilities, while older versions use the
     * deprecated NetworkInfo type. Only Wi-Fi or cellular counts, so an Ethernet-only link returns
     * false.
     */
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false

            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = cm.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
                    @Suppress("DEPRECATION")
                    activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }


    fun getFcmPushModel(token: String, context: Context): FcmSendTokenModel {
        val osVersionInt: Int = Build.VERSION.SDK_INT
        val phoneModel: String = Build.MODEL
        // Combines the app versionName with the OS release in parentheses, giving for example "1.2
        // (13)".
        val appVersionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName + " (" + Build.VERSION.RELEASE + ")"
        var country: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Takes the language of the first system locale rather than a country, and falls back
            // to the legacy locale if that is null.
            country = Resources.getSystem().configuration.locales[0].language
            if (country == null) {
                country = Resources.getSystem().configuration.locale.language
            }
        } else {
            country = Resources.getSystem().configuration.locale.language
        }
        Log.e(
            "BaseApp",
            "osVersionInt =" + osVersionInt + "\n" +
                    "phoneModel =" + phoneModel + "\n" +
                    "appVersionName =" + appVersionName + "\n" +
                    "country =" + country + "\n"
        )
        // country!! throws if no language was found.
        return FcmSendTokenModel(
            token,
            osVersionInt,
            phoneModel,
            appVersionName,
            country!!
        )
    }
}
