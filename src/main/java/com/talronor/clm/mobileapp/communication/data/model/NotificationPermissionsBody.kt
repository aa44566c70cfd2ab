/*
 * Wraps one flag stating whether push notifications are permitted.
 */
package com.talronor.clm.mobileapp.communication.data.model

data class NotificationPermissionsBody (
        val push: Boolean
)
