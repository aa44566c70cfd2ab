/*
 * Kodein type token for Architecture.CLMCallbacksHandler, preserving the type for container
 * lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerCallbacksHandlerType : TypeReference<Architecture.CLMCallbacksHandler>()
