/*
 * Type token for the OmvHouseholdContract repository interface, which is separate from the
 * concrete household.data.OmvHouseholdRepository built by the factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdRepositoryReference : TypeReference<OmvHouseholdContract.OmvHouseholdRepository>()
