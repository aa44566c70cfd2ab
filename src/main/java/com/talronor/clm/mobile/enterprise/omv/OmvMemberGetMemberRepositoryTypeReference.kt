/*
 * Holds a Kodein type token for the member-get-member contract's repository interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclasses TypeReference so the nested generic repository type stays available at runtime for
 * container lookups.
 */
private class OmvMemberGetMemberRepositoryTypeReference : TypeReference<OmvMemberGetMemberContract.OmvMemberGetMemberRepository>()
