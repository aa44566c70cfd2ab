/*
 * Wraps DonationListScreen.ENTRY, taken from the shared mobileapp redemption package rather than
 * an Omv-specific screen, with BackstackOption.WITH and default menu visibility.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationListScreen

internal object DONATIONS_LIST_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(DonationListScreen.ENTRY, BackstackOption.WITH)
)
