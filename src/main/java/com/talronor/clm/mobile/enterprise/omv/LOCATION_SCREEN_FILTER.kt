/*
 * Registers the location filter screen from OmvLocationFilterScreen.ENTRY and
 * BackstackOption.WITH; it passes no menuVisible, so the OmvEnterpriseScreen default applies.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOCATION_SCREEN_FILTER : OmvEnterpriseScreen(
    NavigationScreen(
        OmvLocationFilterScreen.ENTRY, BackstackOption.WITH
    )
)
