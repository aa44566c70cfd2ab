/*
 * Captures MemberContract.MemberUseCase as a Kodein TypeReference, keeping its type available at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

class MemberUseCaseTypeReference : TypeReference<MemberContract.MemberUseCase>()
