/*
 * Gathers the topic names of chat events as fixed strings, covering joining, connecting, messages,
 * delivery and read status, typing, disconnections, and the exit, close and archive events.
 */
package com.talronor.clm.mobileapp.chat.data

object ChatEventTopic {

    val JOIN = "join"
    val CONNECT = "connect"
    val MESSAGES = "messages"
    val MESSAGES_DELIVERED = "messages_delivered"
    val MESSAGES_READ = "messages_read"
    val TYPING = "typing"
    val EXIT = "exit"
    val DISCONNECTIONS = "disconnections"
    val MESSAGE_STATUS = "message_status"
    val CLOSE = "close"
    val ARCHIVED = "archived"

}
