/*
 * Registers the location search screen, pairing OmvLocationSearchScreen.ENTRY with
 * BackstackOption.WITH and turning menuVisible off explicitly, unlike the filter screen beside it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_SCREEN_SEARCH : OmvEnterpriseScreen(
    NavigationScreen(
        OmvLocationSearchScreen.ENTRY, BackstackOption.WITH
    ),
    menuVisible = false
)
