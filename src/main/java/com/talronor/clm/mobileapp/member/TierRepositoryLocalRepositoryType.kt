/*
 * Named TypeReference for the LocalRepository that TierRepositoryProvider injects into
 * TierRepository.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TierRepositoryLocalRepositoryType : TypeReference<Architecture.LocalRepository>()
