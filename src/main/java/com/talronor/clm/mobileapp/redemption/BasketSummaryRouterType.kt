/*
 * Runtime type token for Architecture.Router used in Kodein bindings.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryRouterType : TypeReference<Architecture.Router>()
