package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.member.MemberDetailsScreen

/**
 * Opens MemberDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object FAMILY_MEMBER_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = MemberDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
