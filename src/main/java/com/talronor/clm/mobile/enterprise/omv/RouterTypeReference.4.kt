package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for Architecture.Router, for lookups keyed by this type.
 */
class RouterTypeReference : TypeReference<Architecture.Router>()
