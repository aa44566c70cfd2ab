/*
 * Kodein type token that keeps OmvMemberUseCase readable at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.domain.OmvMemberUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberUseCaseTypeRef : TypeReference<OmvMemberUseCase>()
