/*
 * Captures OffersRenderable with @JvmSuppressWildcards, the same type as
 * OffersRenderableAltTypeRef.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OffersRenderable
import com.github.salomonbrys.kodein.TypeReference

class OffersRenderableTypeRef : TypeReference<@JvmSuppressWildcards OffersRenderable>()
