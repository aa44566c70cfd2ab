/*
 * Captures the TierContract.TierUseCase type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class TierUseCaseBindTypeToken: TypeReference<TierContract.TierUseCase>()
