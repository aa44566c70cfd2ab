/*
 * Wraps ContactScreen.ENTRY from the communication contact package in a singleton EnterpriseScreen
 * with BackstackOption.WITH and default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object CONTACT_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ContactScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
