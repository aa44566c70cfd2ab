/*
 * Presenter for the delete variant. Unlike the anonymize presenter it never calls initScreen, so
 * the title and message keep whatever the layout sets, and close returns to the previous screen.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.delete

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class DeleteAccountPresenter(
        val router: Architecture.Router,
        view: DeleteAccountContract.Screen,
        viewModel: DeleteAccountContract.ViewModel,
        uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<DeleteAccountContract.AccountViewState, DeleteAccountContract.ViewModel>(viewModel, uiEventHandler), DeleteAccountContract.Presenter {

    override fun close() {
        router.previousScreen()
    }
}
