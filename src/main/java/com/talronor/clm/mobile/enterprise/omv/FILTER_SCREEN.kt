/*
 * Maps the rewards filter screen's ENTRY point with BackstackOption.WITHOUT, unlike the household
 * transactions filter entry, which uses WITH.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvRewardsFilterScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FILTER_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvRewardsFilterScreen.ENTRY, BackstackOption.WITHOUT)
)
