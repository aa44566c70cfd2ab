/*
 * Kodein type token for Architecture.Router, resolved for the add-card details presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsRouterType : TypeReference<Architecture.Router>()
