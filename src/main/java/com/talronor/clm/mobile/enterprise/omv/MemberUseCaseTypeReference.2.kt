package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the MemberUseCase type argument at runtime for Kodein lookups.
 */
class MemberUseCaseTypeReference : TypeReference<MemberContract.MemberUseCase>()
