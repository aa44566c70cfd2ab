/*
 * Defines a singleton EnterpriseScreen that no screen class backs, using BackstackOption.WITHOUT.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Builds the navigation point directly as NavigationPoint(-1), the same value EMPTY_SCREEN uses,
 * instead of taking it from a screen's ENTRY constant.
 */
object AR_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = NavigationPoint(-1),
        backstackOption = BackstackOption.WITHOUT
    )
)
