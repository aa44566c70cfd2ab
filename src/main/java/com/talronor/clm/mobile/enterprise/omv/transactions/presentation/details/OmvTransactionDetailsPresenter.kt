/*
 * Presenter for the transaction details screen. It passes the view model and UI event handler to
 * the base presenter and sends each new view state straight to the view to render.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvTransactionDetailsPresenter(val view: OmvTransactionsContract.OmvTransactionDetailsView,
                                     private val router: Architecture.Router,
                                     val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                     private val analytics: ClmAnalytics,
                                     viewModel: OmvTransactionsContract.OmvTransactionDetailsViewModel,
                                     uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<OmvTransactionsContract.OmvTransactionDetailsViewState, OmvTransactionsContract.OmvTransactionDetailsViewModel>(viewModel, uiEventHandler),
        OmvTransactionsContract.OmvTransactionDetailsPresenter{


    /**
     * Called on each view state change. The state object goes to render as it is, with no
     * filtering or mapping here.
     */
    override fun onViewStateChanged(state: OmvTransactionsContract.OmvTransactionDetailsViewState) {
        view.render(state)
    }

}
