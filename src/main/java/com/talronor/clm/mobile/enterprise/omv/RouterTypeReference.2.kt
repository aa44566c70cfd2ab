package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * The subclass keeps the Router type at runtime, so Kodein lookups can match it.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
