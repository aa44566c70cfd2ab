package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * The type passed to instance() is inferred from the declared return, ModelHandler<ChatMessage>.
 */
internal val chatMessageModelHandlerSingleton: NoArgBindingKodein.() -> ModelHandler<ChatMessage>
  get() = { instance() }
