/*
 * Kodein type token for OmvHouseholdRemoteRepository, a different key from OmvHouseholdRepository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdRemoteRepositoryTypeRef : TypeReference<OmvHouseholdRemoteRepository>()
