package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatTopic
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * instance() takes its type from the declared return, ModelHandler<ChatTopic>.
 */
internal val chatTopicModelHandlerSingleton: NoArgBindingKodein.() -> ModelHandler<ChatTopic>
  get() = { instance() }
