package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [DefaultUiEventHandlerTypeRef] is the Kodein type token for [DefaultUiEventHandler].
 */
class DefaultUiEventHandlerTypeRef : TypeReference<DefaultUiEventHandler>()
