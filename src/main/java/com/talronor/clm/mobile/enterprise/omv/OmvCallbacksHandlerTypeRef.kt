/*
 * Kodein type token for OmvCallbacksHandler, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.OmvCallbacksHandler
import com.github.salomonbrys.kodein.TypeReference

class OmvCallbacksHandlerTypeRef : TypeReference<OmvCallbacksHandler>()
