/*
 * Presenter for the tier list screen. BasePresenter, built from the view model and UI event
 * handler, delivers each new view state to onViewStateChanged, which forwards it to the view to
 * draw.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.presentation

import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvTiersListPresenter(
    val view: OmvTiersContract.OmvTiersListView,
    private val router: Architecture.Router,
    viewModel: OmvTiersContract.OmvTiersViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val analytics: ClmAnalytics
) : BasePresenter<OmvTiersContract.OmvTiersViewState, OmvTiersContract.OmvTiersViewModel>(viewModel, uiEventHandler),
    OmvTiersContract.OmvTiersListPresenter {

    /**
     * The state goes to the view unchanged, so any formatting must happen in the view model or the
     * view.
     */
    override fun onViewStateChanged(state: OmvTiersContract.OmvTiersViewState) {
        view.render(state)
    }
}
