package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver

/**
 * showError defaults to false here, unlike ViewModelObserver and ViewModelSingleObserver. With
 * shouldPostProgress, progress is shown on subscribe and hidden on both terminal paths.
 */
open class ViewModelCompletableObserver(
        val viewModel: BaseViewModel<*>,
        shouldPostProgress: Boolean = false,
        val showError: Boolean = false,
        onComplete: (() -> Unit)? = null,
        // The same settings under the names the omv layer passes them by. Each name defaults to
        // the one before it, so whichever one a caller gives wins; the last of each chain is used.
        showProgress: Boolean = shouldPostProgress, isLoading: Boolean = showProgress,
        handleLoading: Boolean = isLoading, showLoadingProcess: Boolean = handleLoading,
        mainRequest: Boolean = showLoadingProcess,
        // With it, the completion callback runs on the main thread whichever thread completes.
        private val switchToMainThread: Boolean = false,
        finish: (() -> Unit)? = onComplete, completeBlock: (() -> Unit)? = finish,
        onCompletedAction: (() -> Unit)? = completeBlock,
        private val onSuccess: (() -> Unit)? = onCompletedAction
) : DisposableCompletableObserver() {
    val shouldPostProgress = mainRequest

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
        onSuccess?.let { if (switchToMainThread) AndroidSchedulers.mainThread().scheduleDirect(it) else it() }
    }

    override fun onStart() {
        super.onStart()
        if (shouldPostProgress) {
            viewModel.postEvent(ProgressResult())
        }
    }
}
