package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Reusable subclass carrying the Router type at runtime for Kodein lookups.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
