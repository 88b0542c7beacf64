/*
 * Gson writes each property under its own name as a JSON key when RetroNtfApi posts it.
 */
package com.vellelia.android.model

data class FcmSendTokenModel(var token: String
                             , var deviceVersion: Int
                             , var deviceModel: String
                             , var appVersion: String
                             , var country: String)
