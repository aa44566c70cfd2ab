/*
 * Binds the ChatMessage interface to ChatMessageImpl for creation and for Moshi JSON. Moshi reads
 * JSON into the implementation and hands it out as the interface. When writing, it casts back
 * before encoding.
 */
package com.talronor.clm.mobileapp.chat.data.mappers

import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl
import com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChatMessageHandler : ModelHandler<ChatMessage> {
    override fun instantiate(): ChatMessage {
        return ChatMessageImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            ChatMessage::class.java to ChatMessageImpl::class.java,
            ChatUser::class.java to ChatUserImpl::class.java,
        )
    }

    @FromJson
    fun toInterface(modelImpl: ChatMessageImpl): ChatMessage = modelImpl

    @ToJson
    fun toImplementation(modelInterface: ChatMessage): ChatMessageImpl = modelInterface as ChatMessageImpl
}
