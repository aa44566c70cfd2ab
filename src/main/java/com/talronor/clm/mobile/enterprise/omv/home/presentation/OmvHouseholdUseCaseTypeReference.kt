/*
 * Preserves the generic type OmvHouseholdContract.OmvHouseholdUseCase at runtime so Kodein can
 * match bindings for it.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHouseholdUseCaseTypeReference : TypeReference<OmvHouseholdContract.OmvHouseholdUseCase>()
