/*
 * Kodein type token for Architecture.CLMCallbacksHandler, resolved untagged by the stamps
 * presenter factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterCallbacksHandlerType : TypeReference<Architecture.CLMCallbacksHandler>()
