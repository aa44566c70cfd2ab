/*
 * Kodein token for plain ModelAdapter, the same type ChatRoomModelAdapterType captures.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ChatLocalesModelAdapterType: TypeReference<ModelAdapter>()
