package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference preserves Architecture.Router as the type argument for Kodein lookups
 * at runtime.
 */
class RouterTypeRef : TypeReference<Architecture.Router>()
