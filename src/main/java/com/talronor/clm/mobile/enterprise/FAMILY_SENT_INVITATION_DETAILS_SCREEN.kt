package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.household.presentation.details.invite.sent.SentInvitationDetailsScreen

/**
 * Opens SentInvitationDetailsScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its
 * default.
 */
object FAMILY_SENT_INVITATION_DETAILS_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = SentInvitationDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
