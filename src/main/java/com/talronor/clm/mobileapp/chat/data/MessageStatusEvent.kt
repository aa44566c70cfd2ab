/*
 * Pairs a message id with a status; both default to null.
 */
package com.talronor.clm.mobileapp.chat.data

data class MessageStatusEvent(
    val messageId: String? = null,
    val messageStatus: ChatMessageStatus? = null
)
