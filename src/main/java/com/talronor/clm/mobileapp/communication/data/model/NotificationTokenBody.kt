/*
 * Request body carrying a device's mobile ID, notification permissions and platform code; Moshi
 * writes notificationPermissions under the JSON key "permissions".
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.squareup.moshi.Json

data class NotificationTokenBody(
    val mobileId: String,
    @Json(name = "permissions") val notificationPermissions: NotificationPermissionsBody,
    val mobileSystem: String
) {
    companion object {
        // Mobile system code sent for Android devices
        val MOBILE_SYSTEM_ANDROID = "A"
    }
}
