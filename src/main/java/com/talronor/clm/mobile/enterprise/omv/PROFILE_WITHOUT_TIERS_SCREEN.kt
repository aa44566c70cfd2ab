/*
 * Declares a singleton enterprise screen that gives the navigator OmvProfileScreen.ENTRY with the
 * WITH backstack option and the constructor's default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfileScreen
import com.talronor.clm.mobileapp.core.Architecture

object PROFILE_WITHOUT_TIERS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvProfileScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
