/*
 * Captures OffersRenderable with wildcard suppression, which matches the type that
 * OffersRenderableTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OffersRenderable
import com.github.salomonbrys.kodein.TypeReference

class OffersRenderableAltTypeRef : TypeReference<@JvmSuppressWildcards OffersRenderable>()
