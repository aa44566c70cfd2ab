/*
 * Wraps PlaceHolderGuestScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH, leaving every other NavigationScreen and EnterpriseScreen parameter at its
 * default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestScreen

object PLACEHOLDER_GUEST_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = PlaceHolderGuestScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
