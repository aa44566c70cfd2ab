package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableObserver

open class ViewModelObserver<T>(
        val viewModel: BaseViewModel<*>,
        val TAG: String = "",
        val showError: Boolean = true,
        private val onNext: ((T) -> Unit)? = null
) : DisposableObserver<T>() {
    override fun onError(e: Throwable) {
        logError(e)
        // TAG only distinguishes observers in this log line; with the default empty TAG the line
        // ends in "-".
        ClmLogger.log("ViewModelObserver | ${viewModel::class.java.name}-$TAG")
        if (showError)
            viewModel.postEvent(ErrorResult(e))
    }

    override fun onComplete() {

    }

    override fun onNext(t: T) {
        onNext?.invoke(t)
    }
}
