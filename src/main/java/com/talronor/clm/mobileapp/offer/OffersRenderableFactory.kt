/*
 * Builds an OffersRenderable directly from a context and string listener pair, the same argument
 * shape that ContextOffersRenderableFactory supplies, and takes nothing from the container.
 */
package com.talronor.clm.mobileapp.offer

import android.content.Context
import com.talronor.clm.mobileapp.offer.presentation.OffersRenderable
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OffersRenderableFactory: (BindingKodein, Pair<Context, (String) -> Unit>) -> OffersRenderable {

    override fun invoke(kodein: BindingKodein, contextAndListener: Pair<Context, (String) -> Unit>): OffersRenderable {
        val ( context, listener) = contextAndListener
        return OffersRenderable(context, listener)
    }
}
