/*
 * Registers OmvTiersScreen.ENTRY from the tiers presentation package as an enterprise screen with
 * the WITH backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersScreen
import com.talronor.clm.mobileapp.core.Architecture

object TIERS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvTiersScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
