/*
 * Type token for the view model contract interface, which the presenter factory resolves using a
 * Fragment argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberGetMemberViewModelReference : TypeReference<OmvMemberGetMemberContract.OmvMemberGetMemberViewModel>()
