/*
 * Kodein factory that creates an UpdateOffersObserver tied to the given OfferViewModel. Being an
 * inner class, each observer holds a reference to that view model.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object UpdateOffersObserverFactory : Function2<BindingKodein, OfferViewModel, OfferViewModel.UpdateOffersObserver> {
    override fun invoke(providers: BindingKodein, viewModel: OfferViewModel): OfferViewModel.UpdateOffersObserver {
        return viewModel.UpdateOffersObserver()
    }

}
