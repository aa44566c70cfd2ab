/*
 * Registers the location details screen, pairing OmvLocationDetailsScreen.ENTRY with
 * BackstackOption.WITH and setting menuVisible to false explicitly rather than relying on the
 * default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_SCREEN_DETAILS : OmvEnterpriseScreen(
    NavigationScreen(
        OmvLocationDetailsScreen.ENTRY, BackstackOption.WITH
    ),
    menuVisible = false
)
