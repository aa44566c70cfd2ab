/*
 * Registers OmvTransactionDetailsScreen.ENTRY as an enterprise screen using the WITH backstack
 * option, leaving the transition and skip flag at constructor defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_DETAILS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvTransactionDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
