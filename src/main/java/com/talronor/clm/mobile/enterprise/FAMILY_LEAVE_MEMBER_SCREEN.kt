package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.member.leave.LeaveFamilyScreen

/**
 * Opens LeaveFamilyScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object FAMILY_LEAVE_MEMBER_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LeaveFamilyScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
