/*
 * Provides the Kodein binding lambda that constructs a ChatRoomHandler for injection.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatRoomHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The lambda keeps no instance, so every call builds a new handler.
 */
internal val chatRoomHandlerSingleton: NoArgBindingKodein.() -> ChatRoomHandler
  get() = {
    val provider = ChatRoomHandler()
    provider
  }
