// Stand-in for chatkit's message models (see stubs/chatkit/com/stfalcon/chatkit/commons/Commons.kt).
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IUser {
    val id: String
    val name: String
    val avatar: String?
}

interface IMessage {
    val id: String
    val text: String
    val user: IUser
    val createdAt: Date
}

interface MessageContentType : IMessage {
    interface Image : IMessage {
        val imageUrl: String?
    }
}
