/*
 * Kodein type token that captures Architecture.TokenRepository for bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TokenRepositoryReference : TypeReference<Architecture.TokenRepository>()
