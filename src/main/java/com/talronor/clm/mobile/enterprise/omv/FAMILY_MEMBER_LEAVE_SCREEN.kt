/*
 * Maps the leave-family screen's ENTRY point to an OmvEnterpriseScreen with BackstackOption.WITH
 * and default transition and menu settings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_MEMBER_LEAVE_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvLeaveFamilyScreen.ENTRY, BackstackOption.WITH)
)
