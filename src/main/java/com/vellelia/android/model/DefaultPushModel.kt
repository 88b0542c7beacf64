/*
 * Holds one push message. By default its id is 1, it has no type or type value, its texts and
 * image are empty and sound is on.
 */
package com.vellelia.android.model

import com.vellelia.android.constants.NtfConstants

open class DefaultPushModel(
        var ntfId: Int = NtfConstants.defNtfId,
        var type: String? = null,
        var typeValue: String? = null,
        var title: String = "",
        var messageBody: String = "",
        var isSound: Boolean = true,
        var image: String = "") {

}
