package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the Router type argument at runtime for Kodein lookups.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
