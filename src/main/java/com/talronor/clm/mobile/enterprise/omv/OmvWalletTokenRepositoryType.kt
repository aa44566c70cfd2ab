/*
 * Kodein type key for Architecture.TokenRepository, for use in container Instance lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletTokenRepositoryType : TypeReference<Architecture.TokenRepository>()
