/*
 * Captures OmvMemberGetMemberUseCase for Kodein; the type argument survives erasure because it is
 * fixed in the supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.domain.OmvMemberGetMemberUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberGetMemberUseCaseTypeReference : TypeReference<OmvMemberGetMemberUseCase>()
