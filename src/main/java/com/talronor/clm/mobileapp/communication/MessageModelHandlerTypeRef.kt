/*
 * Keeps the full generic type ModelHandler of Message for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class MessageModelHandlerTypeRef : TypeReference<ModelHandler<Message>>()
