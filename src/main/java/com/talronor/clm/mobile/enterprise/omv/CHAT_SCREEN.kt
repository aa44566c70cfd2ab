/*
 * Defines a singleton navigation target for the OmvChatScreen entry with BackstackOption.WITHOUT,
 * leaving the transition and OmvEnterpriseScreen's remaining options at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.chat.OmvChatScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object CHAT_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvChatScreen.ENTRY,
            backstackOption = BackstackOption.WITHOUT
        )
    )
