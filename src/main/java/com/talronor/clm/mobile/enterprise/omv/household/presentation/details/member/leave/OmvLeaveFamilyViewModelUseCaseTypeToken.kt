/*
 * Kodein type reference to the household use case interface, used as the key when the view model
 * resolves it.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLeaveFamilyViewModelUseCaseTypeToken : TypeReference<OmvHouseholdContract.OmvHouseholdUseCase>()
