/*
 * Registers the member-get-member screen, pairing OmvMemberGetMemberScreen.ENTRY with
 * BackstackOption.WITH and the OmvEnterpriseScreen default for menuVisible.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MEMBER_GET_MEMBER_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvMemberGetMemberScreen.ENTRY, BackstackOption.WITH)
)
