/*
 * Kodein type token naming UiEventResolver for the provider's tagged lookup.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DefaultUiEventHandlerProviderResolverType : TypeReference<Architecture.UiEventResolver>()
