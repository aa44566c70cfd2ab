/*
 * Carries the MessageBoardRenderable type for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardRenderable
import com.github.salomonbrys.kodein.TypeReference

class MessageBoardRenderableTypeRef : TypeReference<MessageBoardRenderable>()
