package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for Architecture.LocalRepository lookups in Kodein.
 */
class LocalRepositoryReference : TypeReference<Architecture.LocalRepository>()
