/*
 * Connects the marketing offer list view to the router. Each new view state goes to the view
 * unchanged, and a tapped offer's code becomes a details route. The view, not this presenter,
 * filters offers and chooses between the list and the empty view.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMarketingOfferListPresenter(val view: OmvOfferContract.OmvMarketingOfferListView,
                                      private val router: Architecture.Router,
                                      val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                      private val analytics: ClmAnalytics,
                                      private val callbacksHandler: Architecture.CLMCallbacksHandler,
                                      viewModel: OmvOfferContract.OmvMarketingOfferViewModel,
                                      uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvOfferContract.OmvMarketingOfferViewState, OmvOfferContract.OmvMarketingOfferViewModel>(viewModel, uiEventHandler), OmvOfferContract.OmvMarketingOfferListPresenter {

    /**
     * Passes every state straight to the view, which handles the progress bar, category filtering
     * and the empty case itself.
     */
    override fun onViewStateChanged(state: OmvOfferContract.OmvMarketingOfferViewState) {
        view.render(state)
    }

    /**
     * The screen passes the code of the tapped offer. The details arguments carry that code with
     * the second flag fixed to false.
     */
    override fun toDetails(code: String) {
        router.nextScreen(OmvOfferContract.OmvOffersRoutes.OmvMarketingOfferDetailsRoute(OmvOfferContract.OmvOfferDetailsArguments(code, false)))
    }

    override fun sendAnalytics(position: Int) {}

}
