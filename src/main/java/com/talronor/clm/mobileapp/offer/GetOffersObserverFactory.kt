/*
 * Kodein factory that creates a GetOffersObserver for the given OfferViewModel. As an inner class,
 * each observer keeps a reference to that view model instance.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object GetOffersObserverFactory : Function2<BindingKodein, OfferViewModel, OfferViewModel.GetOffersObserver> {
    override fun invoke(providers: BindingKodein, viewModel: OfferViewModel): OfferViewModel.GetOffersObserver {
        return viewModel.GetOffersObserver()
    }
}
