/*
 * Captures the TierContract.TierRepository interface type as a Kodein TypeReference.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

class TierRepositoryBindTypeToken: TypeReference<TierContract.TierRepository>()
