/*
 * Binds ChatUser to ChatUserImpl, both for making new instances and for the class map. The
 * FromJson and ToJson methods let Moshi read and write users as the interface through the
 * implementation's own JSON form.
 */
package com.talronor.clm.mobileapp.chat.data.mappers

import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChatUserHandler : ModelHandler<ChatUser>{
    override fun instantiate(): ChatUser {
        return ChatUserImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            ChatUser::class.java to ChatUserImpl::class.java
        )
    }

    @FromJson
    fun toInterface(modelImpl: ChatUserImpl): ChatUser = modelImpl


    @ToJson
    fun toImplementation(modelInterface: ChatUser): ChatUserImpl = modelInterface as ChatUserImpl
}
