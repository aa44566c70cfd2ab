/*
 * Type token for the view-argument resolver lookup in DefaultUiEventHandlerFactory.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DefaultUiEventHandlerResolverType : TypeReference<Architecture.UiEventResolver>()
