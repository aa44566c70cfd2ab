package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Opens MessageDetailsScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object MESSAGE_DETAILS_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = MessageDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
