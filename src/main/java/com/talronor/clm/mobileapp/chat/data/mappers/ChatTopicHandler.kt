/*
 * Connects the ChatTopic interface to ChatTopicImpl. The model layer creates and resolves
 * instances through instantiate and the class map, and Moshi converts between interface and
 * implementation through the annotated pair.
 */
package com.talronor.clm.mobileapp.chat.data.mappers

import com.talronor.clm.mobileapp.chat.data.ChatTopic
import com.talronor.clm.mobileapp.chat.data.realm.ChatTopicImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChatTopicHandler : ModelHandler<ChatTopic> {
    override fun instantiate(): ChatTopic {
        return ChatTopicImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            ChatTopic::class.java to ChatTopicImpl::class.java
        )
    }

    @FromJson
    fun toInterface(modelImpl: ChatTopicImpl): ChatTopic = modelImpl

    @ToJson
    fun toImplementation(modelInterface: ChatTopic): ChatTopicImpl = modelInterface as ChatTopicImpl
}
