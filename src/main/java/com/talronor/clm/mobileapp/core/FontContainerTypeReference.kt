/*
 * Kodein type token for CLMFontContainer, which ResourcesResolverProvider uses in its lookup.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.TypeReference

class FontContainerTypeReference : TypeReference<CLMFontContainer>()
