/*
 * Captures the TokenRestRepository type as a Kodein type reference via subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

private class SessionTokenRepositoryRef : TypeReference<TokenRestRepository>()
