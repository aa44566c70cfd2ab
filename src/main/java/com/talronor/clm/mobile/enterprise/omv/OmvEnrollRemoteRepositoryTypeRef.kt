/*
 * Kodein type token that keys lookups of OmvEnrollRemoteRepository, as when
 * OmvSocialRepositoryFactory resolves it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollRemoteRepositoryTypeRef: TypeReference<OmvEnrollRemoteRepository>()
