package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for Architecture.UiEventHandler, built with the presenter's view as argument.
 */
class OmvCardDetailsPresenterUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
