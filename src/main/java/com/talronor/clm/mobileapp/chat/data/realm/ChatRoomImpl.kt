/*
 * Realm-persisted chat room that Moshi can also fill from JSON, with "_id" mapped to the primary
 * key. Participants and messages are stored as Realm lists of the concrete user and message
 * classes. The ChatRoom interface reads those lists through getters typed as plain Lists.
 */
package com.talronor.clm.mobileapp.chat.data.realm

import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every constructor parameter has a default, which gives the no-argument constructor Realm needs.
 * The class is open so Realm can subclass it.
 */
open class ChatRoomImpl (
    @field:Json(name = "_id") @PrimaryKey override var id: String = "",
    override var startDate: Date? = null,
    override var endDate: Date? = null,
    override var channel: String? = null,
    override var tenant: String? = null,
    override var status: String = "",
    @field:Json(name = "participants") var _participants: RealmList<ChatUserImpl>? = null,
    @field:Json(name = "messages") var _messages: RealmList<ChatMessageImpl>? = null,
) : RealmObject(), ChatRoom {

    // Exposes the Realm list; assigning through the interface is ignored
    override var participants: List<ChatUser>?
        get() = _participants
        set(value) {}

    // Exposes the Realm list; assigning through the interface is ignored
    override var messages: List<ChatMessage>?
        get() = _messages
        set(value) {}
}
