/*
 * Runtime type token that lets Kodein bind or look up MemberContract.MemberUseCase.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberUseCaseTypeReference : TypeReference<MemberContract.MemberUseCase>()
