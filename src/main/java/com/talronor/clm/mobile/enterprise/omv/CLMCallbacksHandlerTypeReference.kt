/*
 * Kodein type token for Architecture.CLMCallbacksHandler, keeping its full type at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CLMCallbacksHandlerTypeReference: TypeReference<Architecture.CLMCallbacksHandler>()
