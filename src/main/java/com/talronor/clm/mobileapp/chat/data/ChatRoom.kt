/*
 * Models a chat room as a serializable record holding its id, status as text, participants,
 * message history and start and end dates.
 */
package com.talronor.clm.mobileapp.chat.data

import java.io.Serializable
import java.util.Date

interface ChatRoom: Serializable {
    var id: String
    var channel: String?
    var status: String
    var participants: List<ChatUser>?
    var messages: List<ChatMessage>?
    var startDate: Date?
    var endDate: Date?
    var tenant: String?

}
