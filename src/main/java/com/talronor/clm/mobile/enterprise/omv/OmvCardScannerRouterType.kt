/*
 * Kodein type token for Architecture.Router, preserved at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerRouterType : TypeReference<Architecture.Router>()
