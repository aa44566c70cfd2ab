/*
 * Kodein token for ChatContract.ChatRepository, which ChatUseCaseProvider resolves untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference

class ChatRepositoryType: TypeReference<ChatContract.ChatRepository>()
