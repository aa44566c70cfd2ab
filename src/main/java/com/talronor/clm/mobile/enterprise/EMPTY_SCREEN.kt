/*
 * Defines a singleton EnterpriseScreen that no screen class backs, using BackstackOption.CLEAR as
 * DASHBOARD_SCREEN does.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Builds the point directly as NavigationPoint(-1), the same value AR_SCREEN uses, but with a
 * different backstack option: CLEAR here against WITHOUT there.
 */
object EMPTY_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = NavigationPoint(-1),
        backstackOption = BackstackOption.CLEAR
    )
)
