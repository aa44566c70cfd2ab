/*
 * Maps the received-invitation details screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH, leaving the transition option and menu visibility at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_RECEIVED_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvReceivedInvitationDetailsScreen.ENTRY, BackstackOption.WITH)
)
