/*
 * Provides the Kodein binding lambda that constructs a ChatLocalesHandler for injection.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatLocalesHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The lambda keeps no instance, so every call constructs a new handler.
 */
internal val chatLocalesHandlerSingleton: NoArgBindingKodein.() -> ChatLocalesHandler
  get() = {
    val provider = ChatLocalesHandler()
    provider
  }
