/*
 * Provides the Kodein binding lambda that constructs a ChatTopicHandler for injection.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.mappers.ChatTopicHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The lambda keeps no instance, so every call constructs a new handler.
 */
internal val chatTopicHandlerSingleton: NoArgBindingKodein.() -> ChatTopicHandler
  get() = {
    val provider = ChatTopicHandler()
    provider
  }
