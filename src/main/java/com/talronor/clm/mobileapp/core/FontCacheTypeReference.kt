/*
 * Kodein type token for CLMFontCache, which ResourcesResolverProvider uses in its lookup.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.github.salomonbrys.kodein.TypeReference

class FontCacheTypeReference : TypeReference<CLMFontCache>()
