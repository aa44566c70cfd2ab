/*
 * Kodein token that keeps the ChatRoom argument of ModelHandler, which runtime erasure would drop.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ChatRoomModelHandlerType: TypeReference<ModelHandler<ChatRoom>>()
