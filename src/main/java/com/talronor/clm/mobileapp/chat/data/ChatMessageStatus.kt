/*
 * Lists the four states a message can be in, each paired with a capitalized label.
 */
package com.talronor.clm.mobileapp.chat.data

enum class ChatMessageStatus(status: String) {
    SENT("Sent"),
    DELIVERED("Delivered"),
    SENDING("Sending"),
    READ("Read")
}
