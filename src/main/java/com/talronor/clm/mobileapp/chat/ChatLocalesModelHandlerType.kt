/*
 * Kodein token that keeps the ChatLocales argument of ModelHandler, which runtime erasure would
 * drop.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatLocales
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ChatLocalesModelHandlerType: TypeReference<ModelHandler<ChatLocales>>()
