/*
 * Models one chat message as a serializable record for chatkit's message list, exposing sender
 * details, post date, text content or an attached file, and a mutable status.
 */
package com.talronor.clm.mobileapp.chat.data

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.io.Serializable
import java.util.Date

/**
 * Also implements chatkit's IMessage and MessageContentType.Image.
 */
interface ChatMessage: IMessage, MessageContentType.Image, Serializable {
    var userId: String?
    val userType: String?
    val postDate: Date
    val type: String?
    val messageId: String
    val content: String?
    val file: ChatMessageFile?
    val senderEmail: String?
    var author: ChatUser?
    var senderName: String?
    var status: String?
    var userMessageId: String?

}
