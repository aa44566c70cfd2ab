/*
 * Maps the sent-invitation details screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH, leaving the transition option and menu visibility at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_SENT_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvSentInvitationDetailsScreen.ENTRY, BackstackOption.WITH)
)
