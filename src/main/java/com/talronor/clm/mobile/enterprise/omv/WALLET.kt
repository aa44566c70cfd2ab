/*
 * Registers OmvWalletScreen.ENTRY with the CLEAR backstack option and sets isSkipped to true, one
 * of two entries here that override that flag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletScreen
import com.talronor.clm.mobileapp.core.Architecture

object WALLET : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvWalletScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    isSkipped = true
)
