/*
 * Kodein token for ChatRestRepository, which ChatRepositoryProvider uses as its remote repository.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatRestRepository
import com.github.salomonbrys.kodein.TypeReference

class ChatRestRepositoryType: TypeReference<ChatRestRepository>()
