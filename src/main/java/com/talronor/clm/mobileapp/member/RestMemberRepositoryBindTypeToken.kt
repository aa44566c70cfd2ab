/*
 * Captures the concrete RestMemberRepository class as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.github.salomonbrys.kodein.TypeReference

class RestMemberRepositoryBindTypeToken: TypeReference<RestMemberRepository>()
