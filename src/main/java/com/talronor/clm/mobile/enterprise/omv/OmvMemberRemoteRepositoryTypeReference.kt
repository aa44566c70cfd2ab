/*
 * Captures OmvMemberRemoteRepository as a full type, so that OmvMemberRepositoryFactory can
 * resolve the Retrofit-built repository by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvMemberRemoteRepositoryTypeReference : TypeReference<OmvMemberRemoteRepository>()
