package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.details.LocationDetailsScreen

/**
 * Opens LocationDetailsScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object LOCATION_DETAILS_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = LocationDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
