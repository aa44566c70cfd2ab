/*
 * Carries the OmvRestLocationRepository type for the untagged, argument-free lookup in
 * OmvLocationRepositoryProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationRepositoryProviderRestRepositoryType :
    TypeReference<OmvRestLocationRepository>()
