/*
 * Kodein token that keeps the ChatUser argument of ModelHandler, which runtime erasure would drop.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ChatUserModelHandlerType: TypeReference<ModelHandler<ChatUser>>()
