/*
 * Provides the Kodein binding lambda that constructs a ChatMessageHandler for injection.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatMessageHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The lambda keeps no instance, so every call constructs a new handler.
 */
internal val chatMessageHandlerSingleton: NoArgBindingKodein.() -> ChatMessageHandler
  get() = {
    val provider = ChatMessageHandler()
    provider
  }
