/*
 * Pairs a nullable notification id with a nullable action name for a request.
 */
package com.talronor.clm.mobileapp.communication.data.model

data class NotificationActionRequestModel (
        val id: String?,
        val action: String?
)
