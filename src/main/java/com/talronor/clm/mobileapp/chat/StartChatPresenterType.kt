/*
 * Kodein token for ChatContract.StartChatPresenter, keeping that generic type at runtime.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference

class StartChatPresenterType: TypeReference<ChatContract.StartChatPresenter>()
