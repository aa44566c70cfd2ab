/*
 * Maps the household member details screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH and default transition and menu settings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_MEMBER_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvMemberDetailsScreen.ENTRY, BackstackOption.WITH)
)
