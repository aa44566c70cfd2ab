/*
 * Named TypeReference for the TierRestRepository that TierRepository receives as its first
 * argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.TierRestRepository
import com.github.salomonbrys.kodein.TypeReference

class TierRepositoryRestRepositoryType : TypeReference<TierRestRepository>()
