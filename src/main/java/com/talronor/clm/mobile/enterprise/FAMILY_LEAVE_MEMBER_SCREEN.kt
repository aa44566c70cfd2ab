package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.member.leave.LeaveFamilyScreen

/**
 * Opens LeaveFamilyScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object FAMILY_LEAVE_MEMBER_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = LeaveFamilyScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
