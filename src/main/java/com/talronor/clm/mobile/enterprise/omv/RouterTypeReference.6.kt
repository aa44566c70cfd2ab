package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named subclass keeps Architecture.Router as the runtime type for Kodein lookups.
 */
internal class RouterTypeReference: TypeReference<Architecture.Router>()
