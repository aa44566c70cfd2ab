/*
 * Captures the MemberContract.MemberRepository interface type as a Kodein TypeReference.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class MemberRepositoryBindTypeToken: TypeReference<MemberContract.MemberRepository>()
