package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider20] is the Kodein type token for [DefaultUiEventHandler].
 */
class CoreDependencyProvider20 : TypeReference<DefaultUiEventHandler>()
