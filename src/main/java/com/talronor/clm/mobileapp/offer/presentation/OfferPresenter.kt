/*
 * Bridges the offer view and the router. Taps and button presses from the view become navigation
 * calls or view-model requests. Each view state handed to onViewStateChanged goes straight to the
 * view for rendering.
 */
package com.talronor.clm.mobileapp.offer.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel

open class OfferPresenter(val view: OfferContract.OfferView,
                          private val router: Architecture.Router,
                          val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                          viewModel: OfferContract.OfferViewModel,
                          uiEventHandler: Architecture.UiEventHandler
) :
        BasePresenter<OfferContract.OfferViewState, OfferContract.OfferViewModel>(viewModel, uiEventHandler),
        OfferContract.OfferPresenter {

    /**
     * @param offerCouponCode - Pair containing code of offer and id of coupon
     */
    override fun toDetails(offerCouponCode: Pair<String?, Long?>) {
        // Either element of the pair may be null, because OfferScreen passes on whatever the
        // tapped row holds.
        router.nextScreen(OfferContract.OfferDetailsRoute(offerCouponCode))
    }

    override fun onViewStateChanged(state: OfferContract.OfferViewState) {
        view.render(state)
    }

    override fun onSearchPressed() {
        // The search screen learns which component to search through
        // OfferSearchComponentModel.COMPONENT_TAG.
        router.nextScreen(SearchContract.SearchRoute(OfferSearchComponentModel.COMPONENT_TAG))
    }

    override fun onPressedActivateOffer(code: String) {
        // Only the offer code goes to the view model, and nothing is sent to the view here. Any
        // visible change has to arrive later as a new view state.
        viewModel.activateOffer(code)
    }
}
