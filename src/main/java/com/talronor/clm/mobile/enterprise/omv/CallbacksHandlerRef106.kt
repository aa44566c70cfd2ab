/*
 * Captures Architecture.CLMCallbacksHandler as a Kodein type token, so bindings can be keyed on
 * it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CallbacksHandlerRef106 : TypeReference<Architecture.CLMCallbacksHandler>() { }
