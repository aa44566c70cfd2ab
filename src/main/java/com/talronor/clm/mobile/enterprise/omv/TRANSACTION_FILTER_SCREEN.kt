/*
 * Registers OmvTransactionFilterScreen.ENTRY as an enterprise screen using the WITH backstack
 * option, leaving the transition and skip flag at constructor defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_FILTER_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvTransactionFilterScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
