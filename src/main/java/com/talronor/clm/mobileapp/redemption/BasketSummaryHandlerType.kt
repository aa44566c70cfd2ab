/*
 * Runtime type token for Architecture.UiEventHandler used in Kodein bindings.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryHandlerType : TypeReference<Architecture.UiEventHandler>()
