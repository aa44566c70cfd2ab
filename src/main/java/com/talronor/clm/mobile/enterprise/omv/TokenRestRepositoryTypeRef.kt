/*
 * Kodein type token keying TokenRestRepository, which OmvSocialRepositoryFactory resolves as its
 * fourth argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.github.salomonbrys.kodein.TypeReference

class TokenRestRepositoryTypeRef: TypeReference<TokenRestRepository>()
