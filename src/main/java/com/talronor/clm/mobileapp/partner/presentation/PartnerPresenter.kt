/*
 * Connects the partner view to routing: state changes flow from the base presenter to the view's
 * render, and item clicks go to the router.
 */
package com.talronor.clm.mobileapp.partner.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.partner.PartnerContract

class PartnerPresenter constructor(val view: PartnerContract.View,
                                   val router: Architecture.Router,
                                   viewModel: PartnerContract.PartnerViewModel,
                                   uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<PartnerContract.PartnerViewState,PartnerContract.PartnerViewModel>(viewModel,uiEventHandler), PartnerContract.PartnerPresenter {

    override fun onPartnerClicked() {
        // No partner identity is passed, so every list item leads to the same next screen.
        router.nextScreen()
    }
    override fun onViewStateChanged(state: PartnerContract.PartnerViewState) {
        // The base handling runs before the view renders the new state.
        super.onViewStateChanged(state)
        view.render(state)
    }
}
