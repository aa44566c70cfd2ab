/*
 * Provides the Kodein binding lambda that constructs a ChatUserHandler for injection.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatUserHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The lambda keeps no instance, so every call builds a new handler.
 */
internal val chatUserHandlerSingleton: NoArgBindingKodein.() -> ChatUserHandler
  get() = {
    val provider = ChatUserHandler()
    provider
  }
