/*
 * Public Kodein type token for OmvMemberGetMemberRestRepository, a different key from
 * OmvMemberGetMemberRepository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRestRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberGetMemberRestRepositoryTypeRef : TypeReference<OmvMemberGetMemberRestRepository>()
