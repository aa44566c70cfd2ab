/*
 * Kodein type token for OmvHouseholdRepository, distinct from the remote repository key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdRepositoryTypeRef : TypeReference<OmvHouseholdRepository>()
