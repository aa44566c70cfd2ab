/*
 * Drives the shared delete-account screen in its anonymize variant. When constructed, it fills the
 * screen's title and message from the anonymize strings, and close sends the router back to the
 * previous screen.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.delete

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class AnonymizeAccountPresenter(
        val router: Architecture.Router,
        view: DeleteAccountContract.Screen,
        viewModel: DeleteAccountContract.ViewModel,
        uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<DeleteAccountContract.AccountViewState, DeleteAccountContract.ViewModel>(viewModel, uiEventHandler), DeleteAccountContract.Presenter {

    init {
        // This runs inside the constructor, so the view must already have its toolbar and message
        // views when the presenter is created.
        view.initScreen(
                titleResId = R.string.labels_cma_settings_actions_anonymize_title,
                messageResId = R.string.labels_cma_settings_actions_anonymize_message
        )
    }

    override fun close() {
        router.previousScreen()
    }
}
