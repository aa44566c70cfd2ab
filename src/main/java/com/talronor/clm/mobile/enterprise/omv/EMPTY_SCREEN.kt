/*
 * Builds an OmvEnterpriseScreen from a NavigationPoint constructed directly with -1 instead of any
 * screen's ENTRY, and pairs it with BackstackOption.CLEAR.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object EMPTY_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = NavigationPoint(-1),
        backstackOption = BackstackOption.CLEAR
    )
)
