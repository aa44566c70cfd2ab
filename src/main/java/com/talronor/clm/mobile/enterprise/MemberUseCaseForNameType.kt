/*
 * Kodein type token for the member use case, resolved by the name provider.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

class MemberUseCaseForNameType : TypeReference<MemberContract.MemberUseCase>()
