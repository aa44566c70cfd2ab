/*
 * Kodein token for plain ModelAdapter, the same type ChatLocalesModelAdapterType captures.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ChatRoomModelAdapterType: TypeReference<ModelAdapter>()
