/*
 * Kodein type key for Architecture.TokenRepository, captured through TypeReference subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferRepositoryTokenRepositoryType : TypeReference<Architecture.TokenRepository>()
