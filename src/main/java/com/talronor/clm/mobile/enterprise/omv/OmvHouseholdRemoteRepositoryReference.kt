/*
 * Kodein type token for OmvHouseholdRemoteRepository, the key the household repository factory
 * resolves it by.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdRemoteRepositoryReference : TypeReference<OmvHouseholdRemoteRepository>()
