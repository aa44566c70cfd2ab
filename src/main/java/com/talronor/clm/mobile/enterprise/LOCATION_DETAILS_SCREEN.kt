package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.details.LocationDetailsScreen

/**
 * Opens LocationDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object LOCATION_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LocationDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
