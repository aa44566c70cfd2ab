/*
 * Joins the rejected offers view model and UI event handler to BasePresenter. It adds no logic, so
 * all behaviour comes from BasePresenter.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class RejectedOffersPresenter(
    viewModel: RejectedOffersContract.ViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<RejectedOffersContract.RejectedOffersViewState, RejectedOffersContract.ViewModel>(viewModel, uiEventHandler), RejectedOffersContract.Presenter
