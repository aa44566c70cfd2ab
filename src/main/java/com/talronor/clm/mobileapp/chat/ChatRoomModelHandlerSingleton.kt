package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatRoomHandler
import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * The model's handler, bound as its ModelHandler.
 */
internal val chatRoomModelHandlerSingleton: NoArgBindingKodein.() -> ModelHandler<ChatRoom>
  get() = { instance<ChatRoomHandler>() }
