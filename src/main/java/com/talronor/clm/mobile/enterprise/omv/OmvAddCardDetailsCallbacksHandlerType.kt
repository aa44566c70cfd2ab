/*
 * Kodein type token for Architecture.CLMCallbacksHandler, used to resolve callbacks-handler
 * bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsCallbacksHandlerType : TypeReference<Architecture.CLMCallbacksHandler>()
