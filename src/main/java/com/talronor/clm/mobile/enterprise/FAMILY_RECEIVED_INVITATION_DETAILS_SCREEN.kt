package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.invite.received.ReceivedInvitationDetailsScreen

/**
 * Opens ReceivedInvitationDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible is left at
 * its default.
 */
object FAMILY_RECEIVED_INVITATION_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = ReceivedInvitationDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
