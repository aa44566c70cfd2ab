/*
 * Kodein token for ChatContract.ChatSocketHandler, which ChatRepositoryProvider resolves untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference

class ChatSocketHandlerType: TypeReference<ChatContract.ChatSocketHandler>()
