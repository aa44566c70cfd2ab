package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the Router type available to Kodein at runtime.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
