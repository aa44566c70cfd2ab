package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.members.invite.InviteMemberScreen

/**
 * Opens InviteMemberScreen.ENTRY with BackstackOption.WITH; menuVisible keeps its
 * EnterpriseScreen default.
 */
object FAMILY_INVITE_MEMBER_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = InviteMemberScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
