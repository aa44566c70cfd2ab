/*
 * Named TypeReference for the TierContract.TierRepository that TierUseCase receives first.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class TierUseCaseTierRepositoryType : TypeReference<TierContract.TierRepository>()
