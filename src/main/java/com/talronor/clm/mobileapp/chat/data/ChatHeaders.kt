/*
 * Holds the header key strings for the room, content, message and user identifiers and the token.
 */
package com.talronor.clm.mobileapp.chat.data

object ChatHeaders {
    val ROOMID = "roomId"
    val CONTENT = "content"
    val MESSAGEID = "messageId"
    val USER_MESSAGE_ID = "userMessageId"
    val TOKEN = "token"
    val USER_ID = "userId"
}
