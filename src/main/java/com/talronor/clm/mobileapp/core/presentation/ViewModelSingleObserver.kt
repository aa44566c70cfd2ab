/*
 * Connects a Single to a view model. When asked, it posts ProgressResult on subscribe, and either
 * outcome then posts HideProgressResult, so shown progress is hidden exactly once. Errors are
 * logged and, by default, posted as ErrorResult. A success value goes to the optional callback.
 */
package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.observers.DisposableSingleObserver

open class ViewModelSingleObserver<T>(
        val viewModel: BaseViewModel<*>,
        showError: Boolean = true,
        shouldPostProgress: Boolean = false,
        onSuccess: ((T) -> Unit)? = null,
        // The same settings under the names the omv layer passes them by.
        showLoadingProcess: Boolean = shouldPostProgress,
        showErrorPopup: Boolean = showError,
        private val successBlock: ((T) -> Unit)? = onSuccess
) : DisposableSingleObserver<T>() {
    /**
     * The later name wins: showError = true with showErrorPopup = false posts no error.
     */
    val showError = showErrorPopup
    val shouldPostProgress = showLoadingProcess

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
            // Progress is hidden before the callback runs, so any events the callback posts come
            // after it.
            viewModel.postEvent(HideProgressResult())
        }

        successBlock?.invoke(t)
    }

    override fun onStart() {
        super.onStart()

        if (shouldPostProgress) {
            viewModel.postEvent(ProgressResult())
        }
    }
}
