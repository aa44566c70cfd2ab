/*
 * Kodein type token for Architecture.CLMCallbacksHandler, resolved for the wallet presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletCallbacksHandlerType : TypeReference<Architecture.CLMCallbacksHandler>()
