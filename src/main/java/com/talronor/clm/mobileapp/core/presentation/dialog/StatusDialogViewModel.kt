/*
 * Builds the dialog's view model from a given state. When the state has a tag, it subscribes to
 * the Completable bound under that tag and posts a success event when it completes.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class StatusDialogViewModel(val app: Application, viewState: StatusDialogContract.StatusDialogViewState) : BaseViewModel<StatusDialogContract.StatusDialogViewState>(app), StatusDialogContract.StatusDialogViewModel {

    init {

        // The subscription is added to disposables, so it ends when they are cleared. Without a
        // tag, no success event is ever posted.
        viewState.tag?.let { tag ->
            (app.injector() as KodeinAwareBase).kodein.instance<Completable>(tag)
                .subscribeWith(ViewModelCompletableObserver(this) { postEvent(StatusDialogContract.StatusSuccessResult()) })
                .addTo(disposables)
        }

        // The state passed in becomes the initial state, replacing the empty default.
        setState(viewState)
    }

    override fun getDefaultViewState() = StatusDialogContract.StatusDialogViewState()
}
