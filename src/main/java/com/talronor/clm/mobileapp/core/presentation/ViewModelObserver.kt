package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableObserver

open class ViewModelObserver<T>(
        val viewModel: BaseViewModel<*>,
        val TAG: String = "",
        showError: Boolean = true,
        onNext: ((T) -> Unit)? = null,
        // The same settings under the names the omv layer passes them by. Each name defaults to
        // the one before it, so whichever one a caller gives wins; the last of each chain is used.
        errorToast: Boolean = showError,
        showProgress: Boolean = false, showLoader: Boolean = showProgress, showLoading: Boolean = showLoader,
        private val showLoadingProcess: Boolean = showLoading,
        onSuccess: ((T) -> Unit)? = onNext,
        private val successBlock: ((T) -> Unit)? = onSuccess
) : DisposableObserver<T>() {
    val showError = errorToast

    // With progress asked for, it shows on subscribe until the first item, an error or completion.
    private var progressShown = false

    override fun onStart() {
        super.onStart()
        if (showLoadingProcess) {
            progressShown = true
            viewModel.postEvent(ProgressResult())
        }
    }

    private fun hideProgress() {
        if (progressShown) {
            progressShown = false
            viewModel.postEvent(HideProgressResult())
        }
    }

    override fun onError(e: Throwable) {
        logError(e)
        hideProgress()
        // TAG only distinguishes observers in this log line; with the default empty TAG the line
        // ends in "-".
        ClmLogger.log("ViewModelObserver | ${viewModel::class.java.name}-$TAG")
        if (showError)
            viewModel.postEvent(ErrorResult(e))
    }

    override fun onComplete() {
        hideProgress()
    }

    override fun onNext(t: T) {
        hideProgress()
        successBlock?.invoke(t)
    }
}
