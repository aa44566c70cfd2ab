/*
 * Kodein token for ChatContract.ChatViewModel, which ChatPresenterFactory resolves with a fragment
 * argument.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference

class ChatViewModelType: TypeReference<ChatContract.ChatViewModel>()
