/*
 * Maps the tiered home screen's ENTRY point with the same CLEAR backstack, DEFAULT transition and
 * visible menu as HOME_SCREEN_WITHOUT_TIERS, so choosing between the two objects decides only
 * which ENTRY point is opened.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers.OmvHomeWithTiersScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

internal object HOME_SCREEN_WITH_TIERS: OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = OmvHomeWithTiersScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR,
        transistionOption = TransistionOption.DEFAULT
    ),
    menuVisible = true
)
