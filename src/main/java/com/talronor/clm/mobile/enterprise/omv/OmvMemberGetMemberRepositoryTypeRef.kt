/*
 * Internal Kodein type token for OmvMemberGetMemberRepository, visible only inside this module.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRepository
import com.github.salomonbrys.kodein.TypeReference

internal class OmvMemberGetMemberRepositoryTypeRef : TypeReference<OmvMemberGetMemberRepository>()
