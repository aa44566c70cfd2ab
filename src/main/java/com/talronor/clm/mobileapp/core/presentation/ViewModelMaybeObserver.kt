/*
 * Reports a Maybe's outcome to a view model. Errors are logged and always posted as ErrorResult, a
 * value goes to the optional callback, and an empty completion does nothing.
 */
package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.observers.DisposableMaybeObserver

open class ViewModelMaybeObserver<T>(
        val viewModel: BaseViewModel<*>,
        private val onSuccess: ((T) -> Unit)? = null
) : DisposableMaybeObserver<T>() {
    override fun onError(e: Throwable) {
        logError(e)
        viewModel.postEvent(ErrorResult(e))
    }

    override fun onComplete() {

    }

    override fun onSuccess(t: T) {
        onSuccess?.invoke(t)
    }
}
