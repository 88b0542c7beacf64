/*
 * Holds the notification channel names, the default notification id, the keys used to read push
 * payload fields, and the recognised values of the type field.
 */
package com.vellelia.android.constants

object NtfConstants {

    const val defChannelName = "Tüm Bildirimler"
    const val silentChannelName = "Sessiz Bildirimler"

    const val defNtfId = 1

    const val type = "type"
    const val typeValue = "typeValue"

    const val keyNtfId = "ntfId"
    const val keyTitle = "title"
    const val keyMessageBody = "body"
    const val keyIsSound = "isSound"
    const val keyImage = "image"

    const val typeExternal = "external"
    const val typeNewsId = "newsId"
    const val typeAuthorId = "authorId"

}
