/*
 * Captures the Architecture.Router type as a Kodein TypeReference for binding lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterTypeReference : TypeReference<Architecture.Router>()
