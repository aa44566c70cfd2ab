package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardScreen

/**
 * Shows the bottom menu (menuVisible = true) and uses BackstackOption.CLEAR rather than WITH.
 */
object DASHBOARD_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = DashboardScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    ),
    menuVisible = true
)
