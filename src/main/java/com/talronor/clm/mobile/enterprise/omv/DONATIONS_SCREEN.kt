/*
 * Maps the Omv-specific donations screen's ENTRY point with BackstackOption.WITH;
 * DONATIONS_LIST_SCREEN separately wraps the shared donation list screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvDonationsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object DONATIONS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvDonationsScreen.ENTRY, BackstackOption.WITH)
)
