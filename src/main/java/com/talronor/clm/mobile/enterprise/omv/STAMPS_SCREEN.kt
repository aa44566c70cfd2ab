/*
 * Registers OmvStampsScreen.ENTRY from the stamps presentation package as an enterprise screen
 * with the WITH backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsScreen
import com.talronor.clm.mobileapp.core.Architecture

object STAMPS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvStampsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
