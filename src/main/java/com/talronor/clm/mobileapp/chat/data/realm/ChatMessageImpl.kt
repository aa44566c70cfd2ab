/*
 * Realm-stored chat message that maps its persisted fields onto derived read-only properties: id,
 * text, user, createdAt and imageUrl. Gson and Moshi both read the messageId primary key from
 * "_id", and Moshi reads the author into _author from "author".
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.stfalcon.chatkit.commons.models.IUser
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date

open class ChatMessageImpl(

        override var content: String? = null,

        override var senderName: String? = null,

        override var senderEmail: String? = null,

        override var postDate: Date = Date(),

        override var status: String? = null,

        override var type: String? = null,

        override var userId: String? = null,

        override var userType: String? = null,

        override var file: ChatMessageFileImpl? = null,

        override var userMessageId: String? = null,

        @field:Json(name = "author")
        var _author: ChatUserImpl? = ChatUserImpl(),

        @PrimaryKey
        @Required
        @SerializedName("_id")
        @field:Json(name = "_id")
        override var messageId: String = ""
) : ChatMessage, RealmObject() {
    // Exposes the stored author through the interface; only ChatUserImpl instances are accepted
    override var author: ChatUser?
        get() = _author
        set(value) {
            // _author is typed ChatUserImpl, so any other ChatUser, or null, fails here with
            // IllegalArgumentException.
            require(value is ChatUserImpl)
            _author = value
        }

    override val id: String get() = messageId
    override val text: String get() = content ?: ""
    /**
     * Throws NullPointerException when no author is set, and ClassCastException if the author is
     * not an IUser.
     */
    override val user: IUser get() = author!! as IUser
    override val createdAt: Date get() = postDate
    override val imageUrl: String? get() {
        file?.let {
            // The URL is ChatContract.image_url followed by the file id; for fileId "abc" it is
            // image_url + "abc". Messages without a file give null.
            return ChatContract.image_url + it.fileId
        }
        return null
    }
}
