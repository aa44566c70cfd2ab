package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider21] is the Kodein type token for [MockUiEventResolver].
 */
class CoreDependencyProvider21 : TypeReference<MockUiEventResolver>()
