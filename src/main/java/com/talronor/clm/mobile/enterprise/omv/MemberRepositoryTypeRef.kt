/*
 * Internal Kodein type token for MemberContract.MemberRepository, visible within this module only.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

internal class MemberRepositoryTypeRef : TypeReference<MemberContract.MemberRepository>()
