/*
 * Ties the ChatLocales interface to its ChatLocalesImpl class. The model layer uses instantiate
 * and the class map to pick the concrete type, and Moshi uses the two annotated methods as an
 * adapter between interface and implementation.
 */
package com.talronor.clm.mobileapp.chat.data.mappers

import com.talronor.clm.mobileapp.chat.data.ChatLocales
import com.talronor.clm.mobileapp.chat.data.realm.ChatLocalesImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChatLocalesHandler : ModelHandler<ChatLocales> {
    override fun instantiate(): ChatLocales {
        return ChatLocalesImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            ChatLocales::class.java to ChatLocalesImpl::class.java
        )
    }

    @FromJson
    fun toInterface(modelImpl: ChatLocalesImpl): ChatLocales = modelImpl

    @ToJson
    fun toImplementation(modelInterface: ChatLocales): ChatLocalesImpl = modelInterface as ChatLocalesImpl
}
