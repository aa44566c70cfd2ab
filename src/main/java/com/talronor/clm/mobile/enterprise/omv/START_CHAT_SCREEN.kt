/*
 * Registers OmvStartChatScreen.ENTRY from the chat package as an enterprise screen using the
 * WITHOUT backstack option and the default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.chat.OmvStartChatScreen
import com.talronor.clm.mobileapp.core.Architecture

object START_CHAT_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvStartChatScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
