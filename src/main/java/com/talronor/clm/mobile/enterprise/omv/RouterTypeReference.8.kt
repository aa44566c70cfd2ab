package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps the Architecture.Router type readable at runtime for Kodein
 * lookups.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
