/*
 * Builds an OffersRenderable for a context. It resolves the offer details use case and wraps it in
 * AcceptOfferAction to serve as the string listener. It then asks the container for the
 * renderable, passing the context and listener pair as the factory argument.
 */
package com.talronor.clm.mobileapp.offer

import android.content.Context
import com.talronor.clm.mobileapp.offer.presentation.OffersRenderable
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.with

object ContextOffersRenderableFactory: (BindingKodein, Context) -> OffersRenderable {
    override fun invoke(kodein: BindingKodein, context: Context): OffersRenderable {
        val oduc = (kodein as KodeinAwareBase).kodein.Instance(ActivateOfferUseCaseType())
        val acceptOffer: (String) -> Unit = AcceptOfferAction(oduc)
        val contextAndListener = context to acceptOffer

       return kodein.with(contextAndListener).Instance(OffersRenderableType())
    }
}
