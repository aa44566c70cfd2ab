/*
 * Opens LocationScreen.ENTRY with BackstackOption.CLEAR and menuVisible = true;
 * LOCATION_SCREEN_MENU reaches the same entry with WITH and menuVisible = false.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.main.LocationScreen

object LOCATION_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LocationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
