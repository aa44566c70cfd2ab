/*
 * Kodein type token for the Architecture.CLMCallbacksHandler that the location presenter receives
 * as its last argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterCallbacksHandlerType :
    TypeReference<Architecture.CLMCallbacksHandler>()
