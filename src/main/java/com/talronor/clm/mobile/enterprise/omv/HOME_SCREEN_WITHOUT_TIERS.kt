/*
 * Maps the plain home screen's ENTRY point with BackstackOption.CLEAR, TransistionOption.DEFAULT
 * and menuVisible true; HOME_SCREEN_WITH_TIERS has identical settings and differs only in its
 * entry point.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

internal object HOME_SCREEN_WITHOUT_TIERS: OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = OmvHomeScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR,
        transistionOption = TransistionOption.DEFAULT
    ),
    menuVisible = true
)
