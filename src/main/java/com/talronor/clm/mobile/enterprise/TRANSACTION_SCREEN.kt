/*
 * Wraps EnterpriseTransactionScreen.ENTRY from the enterprise.transaction package in a singleton
 * EnterpriseScreen whose NavigationScreen uses BackstackOption.WITH and the default transition
 * option.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object TRANSACTION_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = EnterpriseTransactionScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
