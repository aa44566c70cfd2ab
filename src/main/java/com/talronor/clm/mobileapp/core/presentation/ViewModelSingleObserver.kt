package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.observers.DisposableSingleObserver

/**
 * showError comes before shouldPostProgress here, the reverse of ViewModelCompletableObserver, so
 * positional arguments do not carry over.
 */
open class ViewModelSingleObserver<T>(
        val viewModel: BaseViewModel<*>,
        val showError: Boolean = true,
        val shouldPostProgress: Boolean = false,
        private val onSuccess: ((T) -> Unit)? = null
) : DisposableSingleObserver<T>() {
    override fun onError(e: Throwable) {
        logError(e)

        if (shouldPostProgress) {
            viewModel.postEvent(HideProgressResult())
        }

        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }

    override fun onSuccess(t: T) {

        if (shouldPostProgress) {
            viewModel.postEvent(HideProgressResult())
        }

        // Progress is hidden before the callback, so the callback can post new progress.
        onSuccess?.invoke(t)
    }

    override fun onStart() {
        super.onStart()

        if (shouldPostProgress) {
            viewModel.postEvent(ProgressResult())
        }
    }
}
