/*
 * Lets ChatRoom be built and serialized through ChatRoomImpl. instantiate gives a fresh empty
 * implementation. The class map names that same type, and the annotated methods serve as a Moshi
 * adapter between interface and implementation.
 */
package com.talronor.clm.mobileapp.chat.data.mappers

import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.chat.data.realm.ChatRoomImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChatRoomHandler : ModelHandler<ChatRoom> {
    override fun instantiate(): ChatRoom {
        return ChatRoomImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            ChatRoom::class.java to ChatRoomImpl::class.java
        )
    }

    @FromJson
    fun toInterface(modelImpl: ChatRoomImpl): ChatRoom = modelImpl

    @ToJson
    fun toImplementation(modelInterface: ChatRoom): ChatRoomImpl = modelInterface as ChatRoomImpl
}
