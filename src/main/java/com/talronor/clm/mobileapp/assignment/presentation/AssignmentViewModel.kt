/*
 * Holds the assignment screen's view state and connects it to the injected assignment use case. On
 * construction it starts a refresh of the assignments and subscribes to the assignment stream, so
 * each emitted list is copied into a new state. Both subscriptions, and any patch request, are
 * added to disposables so they are tied to this view model's lifetime.
 */
package com.talronor.clm.mobileapp.assignment.presentation

import android.app.Application
import com.talronor.clm.mobileapp.assignment.AssignmentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AssignmentViewModel(app: Application) : BaseViewModel<AssignmentContract.AssignmentListViewState>(app), AssignmentContract.AssignmentViewModel {
    /**
     * Resolved from the application's Kodein injector during construction, so a binding for
     * AssignmentUseCase must exist before this view model is created.
     */
    private val useCase: AssignmentContract.AssignmentUseCase = app.injector().kodein.instance()

    init {
        useCase
                .updateAssignments()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        useCase
                .getAssignments()
                .subscribeWith(ViewModelObserver(this) {
                    state = state.copy(assignmentList = it)
                })
                .addTo(disposables)
    }

    override fun getDefaultViewState(): AssignmentContract.AssignmentListViewState =
        AssignmentContract.AssignmentListViewState()

    override fun patchAssignment(code: String, list: AssignmentContract.AssignmentRequest) {
        useCase.patchAssignment(code, list).subscribeWith(ViewModelCompletableObserver(this) {}).addTo(disposables)
    }

    override fun addToBasket(rewardCode: String, success: () -> Unit) {
    }

}
