/*
 * Kodein type token for OmvHouseholdUseCase, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.household.domain.OmvHouseholdUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvHouseholdUseCaseTypeRef : TypeReference<OmvHouseholdUseCase>()
