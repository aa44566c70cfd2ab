package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * [MockUiEventResolverTypeRef] is the Kodein type token for [MockUiEventResolver].
 */
class MockUiEventResolverTypeRef : TypeReference<MockUiEventResolver>()
