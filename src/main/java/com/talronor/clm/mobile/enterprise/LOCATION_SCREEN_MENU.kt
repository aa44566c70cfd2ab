/*
 * A second route to LocationScreen.ENTRY: unlike LOCATION_SCREEN, it uses BackstackOption.WITH
 * instead of CLEAR and sets menuVisible = false explicitly.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.main.LocationScreen

object LOCATION_SCREEN_MENU: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LocationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    ),
    menuVisible = false
)
