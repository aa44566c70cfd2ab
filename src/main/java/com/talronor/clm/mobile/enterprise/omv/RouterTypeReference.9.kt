package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the Architecture.Router type argument available at runtime for kodein lookups.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
