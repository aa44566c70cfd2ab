/*
 * Type token for OffersRenderable, which ContextOffersRenderableFactory resolves with a context
 * argument.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OffersRenderable
import com.github.salomonbrys.kodein.TypeReference

class OffersRenderableType : TypeReference<OffersRenderable>() {}
