/*
 * Kodein type token describing the custom view passed as a factory argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class DefaultUiEventHandlerCustomViewType : TypeReference<Architecture.CustomView>()
