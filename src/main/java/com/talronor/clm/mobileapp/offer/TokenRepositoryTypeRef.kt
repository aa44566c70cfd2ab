/*
 * Kodein type token for resolving the Architecture.TokenRepository binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TokenRepositoryTypeRef : TypeReference<Architecture.TokenRepository>()
