/*
 * Turns the main offer view's search and filter taps into navigation and passes each view state to
 * the view to render. Both click streams are subscribed once, during construction, so the view
 * must already supply them when the presenter is built.
 */
package com.talronor.clm.mobileapp.offer.presentation.main

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.talronor.clm.mobileapp.offer.presentation.OfferViewModel

import io.reactivex.rxkotlin.addTo

class MainOfferPresenter(
    val view: OfferContract.MainOfferView,
    router: Architecture.Router,
    viewModel: OfferContract.OfferViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OfferContract.OfferViewState, OfferContract.OfferViewModel>(viewModel, uiEventHandler), OfferContract.MainOfferPresenter {

    init {
        // A search tap opens the search screen for the offer search component. The safe calls skip
        // subscribing if the view returns null, and the subscription joins the presenter's
        // disposables.
        view.searchPressed()?.subscribe{
            router.nextScreen(
                SearchContract.SearchRoute(OfferSearchComponentModel.COMPONENT_TAG)
            )
        }?.addTo(disposables)

        // A filter tap opens the filter screen with the view model's class name, the same
        // component tag and Offer as the type to filter.
        view.filterPressed()?.subscribe{
            router.nextScreen(
                FilterContract.FilterRoute(
                    FilterContract.FilterOptions(
                        OfferViewModel::class.java.canonicalName!!,
                        OfferSearchComponentModel.COMPONENT_TAG,
                        Offer::class.java
                    )
                )
            )
        }?.addTo(disposables)
    }

    /**
     * Each state is passed to the view unchanged.
     */
    override fun onViewStateChanged(state: OfferContract.OfferViewState) {
       view.render(state)
    }
}
