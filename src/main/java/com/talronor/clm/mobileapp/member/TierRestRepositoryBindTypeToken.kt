/*
 * Captures the concrete TierRestRepository class as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.TierRestRepository
import com.github.salomonbrys.kodein.TypeReference

class TierRestRepositoryBindTypeToken: TypeReference<TierRestRepository>()
