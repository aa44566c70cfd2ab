package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen

/**
 * The only entry here that passes ready = true; it also uses BackstackOption.CLEAR rather than
 * WITH.
 */
object DASHBOARD_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        point = DashboardScreen.ENTRY,
        backstack = BackstackOption.CLEAR
    ),
    ready = true
)
