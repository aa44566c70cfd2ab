/*
 * Kodein type token for the Router fetched by DefaultUiEventHandlerProvider.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DefaultUiEventHandlerProviderRouterType : TypeReference<Architecture.Router>()
