/*
 * Declares a singleton enterprise screen that hands the navigator OmvProfileWithTiersScreen.ENTRY
 * with the WITH backstack option, leaving transition and skip flag at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.profile_with_tiers.OmvProfileWithTiersScreen
import com.talronor.clm.mobileapp.core.Architecture

object PROFILE_WITH_TIERS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvProfileWithTiersScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
