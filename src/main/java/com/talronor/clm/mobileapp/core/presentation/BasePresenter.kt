/*
 * Base presenter that ties a view model's state and event streams to a lifecycle owner and relays
 * UI events to an injected handler. BaseFragment first adds it as an observer of its view
 * lifecycle and then calls observe. The ON_DESTROY event triggers unsubscribe, which clears the
 * tracked Rx subscriptions and stops view model observation.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.error.ViewStateEventObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

abstract class BasePresenter<VIEW_STATE, out VIEW_MODEL: Architecture.ViewModel<VIEW_STATE>>(
    val viewModel: VIEW_MODEL,
    private val uiEventHandler: Architecture.UiEventHandler
): LifecycleObserver, BaseViewModel.ClmObserver<VIEW_STATE>, Architecture.Presenter,
    Architecture.UiEventHandler {

    /**
     * Holds the subscriptions registered through addToDisposables; they are cleared rather than
     * disposed on ON_DESTROY, so the container accepts new ones if the presenter is observed
     * again.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * By default state updates are ignored; subclasses can override this to render states.
     */
    override fun onViewStateChanged(state: VIEW_STATE) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unsubscribe() {
        disposables.clear()
        viewModel.stopObserving(this)
    }

    /**
     * The presenter itself receives state changes, and a ViewStateEventObserver wrapping it
     * receives one-off events.
     */
    fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.observe(lifecycleOwner, this)
        viewModel.observeEvents(lifecycleOwner, ViewStateEventObserver(this))
    }

    fun addToDisposables(disposable: Disposable) {
        disposable.addTo(disposables)
    }

    /**
     * Each handle method passes the event straight to the handler given in the constructor.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        uiEventHandler.handleErrorEvent(errorResult)
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        uiEventHandler.handleHideProgressEvent(hideProgressResult)
    }

    override fun handleProgressEvent(progressResult: ProgressResult) {
        uiEventHandler.handleProgressEvent(progressResult)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        uiEventHandler.handleSuccessEvent(successResult)
    }
}
