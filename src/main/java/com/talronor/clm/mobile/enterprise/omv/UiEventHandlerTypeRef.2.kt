package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token used to resolve the UiEventHandler binding from Kodein.
 */
class UiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
