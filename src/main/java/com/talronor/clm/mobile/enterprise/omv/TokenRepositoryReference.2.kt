package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for Architecture.TokenRepository lookups in Kodein.
 */
class TokenRepositoryReference : TypeReference<Architecture.TokenRepository>()
