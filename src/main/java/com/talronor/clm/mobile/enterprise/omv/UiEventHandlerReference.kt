/*
 * Type token for Architecture.UiEventHandler, which the presenter factory resolves per screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventHandlerReference : TypeReference<Architecture.UiEventHandler>()
