package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Opens MessageDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object MESSAGE_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = MessageDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
