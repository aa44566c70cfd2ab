/*
 * Kodein type token for CLMColorContainer, which ResourcesResolverProvider uses in its lookup.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference

class ColorContainerTypeReference : TypeReference<CLMColorContainer>()
