package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardScreen
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Opens MessageBoardScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object MESSAGE_BOARD_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = MessageBoardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
