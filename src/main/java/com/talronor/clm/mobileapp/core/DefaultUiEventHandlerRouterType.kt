/*
 * Type token for the untagged Router lookup in DefaultUiEventHandlerFactory.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DefaultUiEventHandlerRouterType : TypeReference<Architecture.Router>()
