/*
 * Captures the full type OmvHouseholdContract.OmvLeaveFamilyViewModel as a Kodein TypeReference
 * for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class LeaveFamilyViewModelTypeReference : TypeReference<OmvHouseholdContract.OmvLeaveFamilyViewModel>()
