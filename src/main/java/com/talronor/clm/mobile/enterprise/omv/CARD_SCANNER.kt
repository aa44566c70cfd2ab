/*
 * Defines a singleton navigation target for OmvCardScannerScreen that uses BackstackOption.WITHOUT
 * and also passes addToBackStack = false, with the transition left at its default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object CARD_SCANNER : OmvEnterpriseScreen(
    NavigationScreen(
        navigationPoint = OmvCardScannerScreen.ENTRY,
        backstackOption = BackstackOption.WITHOUT
    ),
    addToBackStack = false
)
