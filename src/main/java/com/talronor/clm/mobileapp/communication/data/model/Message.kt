/*
 * Describes a message record with string status codes and the field names used to query it.
 */
package com.talronor.clm.mobileapp.communication.data.model

interface Message {
    val id: Long
    var sendDate: String?
    var subject: String
    var messageBody: String
    var messageType: Int
    var status: String
    var channel: String

    companion object {
        /**
         * Status values for the status property: sent or acknowledged.
         */
        val STATUS_SENT = "S"
        val STATUS_ACKNOWLEDGED = "A"

        val FIELD_ID = "id"
        val FIELD_SENT_DATE = "sendDate"
        val FIELD_SUBJECT = "subject"
        val FIELD_STATUS = "status"
    }
}
