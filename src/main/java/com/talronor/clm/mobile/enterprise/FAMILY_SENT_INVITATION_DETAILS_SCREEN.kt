package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.invite.sent.SentInvitationDetailsScreen

/**
 * Opens SentInvitationDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its
 * default.
 */
object FAMILY_SENT_INVITATION_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = SentInvitationDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
