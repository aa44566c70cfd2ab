/*
 * Kodein type token used to look up the Architecture.UiEventResolver binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class UiEventResolverTypeReference: TypeReference<Architecture.UiEventResolver>()
