/*
 * Binds NavigateScreen.ENTRY to an EnterpriseScreen opened with BackstackOption.WITH, leaving
 * menuVisible at the default EnterpriseScreen supplies.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.navigate.NavigateScreen

object LOCATION_NAVIGATE: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = NavigateScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
