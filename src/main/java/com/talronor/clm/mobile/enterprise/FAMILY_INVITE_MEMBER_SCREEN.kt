package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.members.invite.InviteMemberScreen

/**
 * Opens InviteMemberScreen.ENTRY with BackstackOption.WITH; showBottomBar keeps its
 * EnterpriseScreen default.
 */
object FAMILY_INVITE_MEMBER_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = InviteMemberScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
