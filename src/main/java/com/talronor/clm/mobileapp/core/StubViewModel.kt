/*
 * A view model over Any that does nothing: its observe calls register nothing, each state is a new
 * Any, and sort keeps its initial predicate.
 */
package com.talronor.clm.mobileapp.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent

class StubViewModel : Architecture.ViewModel<Any> {

    // Assignments are ignored; the initial predicate is always returned
    override var sort: CLMSortPredicate = CLMSortPredicate()
        set(value) = Unit

    override fun callErrorAction(errorCause: Throwable) {
        TODO("not implemented")
    }

    /**
     * Builds a fresh Any on every call, so two states taken one after another are never the same
     * object.
     */
    override fun getState(): Any = Any()

    /**
     * The observer is not stored, so it never receives updates and there is nothing for
     * stopObserving to remove.
     */
    override fun observe(lifecycleOwner: LifecycleOwner, observer: BaseViewModel.ClmObserver<Any>) = Unit

    override fun observeEvents(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<ViewStateEvent<ResultEventData>>
    ) = Unit

    override fun stopObserving(observer: Observer<Any>) = Unit
}
