/*
 * Kodein type token capturing Architecture.CLMCallbacksHandler so that bindings can be keyed on
 * it.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BottomMenuCallbacksHandlerTypeRef : TypeReference<Architecture.CLMCallbacksHandler>()
