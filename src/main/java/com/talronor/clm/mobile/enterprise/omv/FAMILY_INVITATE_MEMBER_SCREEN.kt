/*
 * Maps the household invite-member screen's ENTRY point to an OmvEnterpriseScreen with
 * BackstackOption.WITH, with the transition option and menu visibility left at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FAMILY_INVITATE_MEMBER_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvInviteMemberScreen.ENTRY, BackstackOption.WITH)
)
