package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.observers.DisposableCompletableObserver

/**
 * showError defaults to false here, unlike ViewModelObserver and ViewModelSingleObserver. With
 * shouldPostProgress, progress is shown on subscribe and hidden on both terminal paths.
 */
open class ViewModelCompletableObserver(
        val viewModel: BaseViewModel<*>,
        val shouldPostProgress: Boolean = false,
        val showError: Boolean = false,
        private val onComplete: (() -> Unit)? = null
) : DisposableCompletableObserver() {
    override fun onError(e: Throwable) {
        logError(e)
        if (shouldPostProgress) {
            viewModel.postEvent(HideProgressResult())
        }

        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }

    override fun onComplete() {
        if (shouldPostProgress) {
            viewModel.postEvent(HideProgressResult())
        }

        // Runs after the hide event, so the callback can start new progress.
        onComplete?.invoke()
    }

    override fun onStart() {
        super.onStart()
        if (shouldPostProgress) {
            viewModel.postEvent(ProgressResult())
        }
    }
}
