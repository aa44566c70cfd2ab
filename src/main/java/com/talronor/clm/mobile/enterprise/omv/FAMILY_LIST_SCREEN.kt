/*
 * Maps the household family list screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH and default menu visibility.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_LIST_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvFamilyListScreen.ENTRY, BackstackOption.WITH)
)
