/*
 * Presenter for the status dialog that passes every view-state change from the view model straight
 * to the view's render. A StatusSuccessResult makes the router go to the next screen, and any
 * other success result falls through to the handling in BasePresenter.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

class StatusDialogPresenter(
    val router: Architecture.Router,
    val view: StatusDialogContract.StatusDialogView,
    viewModel: StatusDialogContract.StatusDialogViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<StatusDialogContract.StatusDialogViewState, StatusDialogContract.StatusDialogViewModel>(
    viewModel,
    uiEventHandler
), StatusDialogContract.StatusDialogPresenter {

    override fun onViewStateChanged(state: StatusDialogContract.StatusDialogViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        if (successResult is StatusDialogContract.StatusSuccessResult) {
            router.nextScreen()
        } else {
            super.handleSuccessEvent(successResult)
        }
    }

}
