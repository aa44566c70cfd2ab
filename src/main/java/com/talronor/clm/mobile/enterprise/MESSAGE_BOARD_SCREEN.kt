package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardScreen
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Opens MessageBoardScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object MESSAGE_BOARD_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = MessageBoardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
