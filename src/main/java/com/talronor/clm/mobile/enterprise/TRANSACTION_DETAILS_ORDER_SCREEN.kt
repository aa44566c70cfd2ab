/*
 * Wraps EnterpriseOrderDetailsScreen.ENTRY from the enterprise.transaction package in a singleton
 * EnterpriseScreen whose NavigationScreen uses BackstackOption.WITH and the default transition
 * option.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseOrderDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object TRANSACTION_DETAILS_ORDER_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = EnterpriseOrderDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
