/*
 * Syncs assignments from the repository, tagging each attribute code with its assignment id before
 * saving. It also serves stored assignments that have an attribute name, and patches an assignment
 * and then syncs again. Sync and patch results are Completables passed through the shared error
 * handler, and sync also goes through the application state's sync handling.
 */
package com.talronor.clm.mobileapp.assignment.domain

import com.talronor.clm.mobileapp.assignment.AssignmentContract
import com.talronor.clm.mobileapp.assignment.data.Assignment
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SubscriptionUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: AssignmentContract.AssignmentRepository,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        schedulerApplier: Architecture.SchedulerApplier,
        private val predicateFactory: PredicateFactory
) : UseCase(
        schedulerApplier,
        internetNetworkState
), AssignmentContract.AssignmentUseCase {
    override fun updateAssignments(): Completable {
        return repository.fetchAssignments()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { coupons ->
                    // Suffix each attribute code with the id of its assignment
                    coupons.apply {
                        forEach { assignment ->
                            assignment.attributes.forEach { attribute ->
                                attribute.code = "${attribute.code} ${assignment.id}"
                            }
                        }
                    }
                    // Saving runs inside doOnSuccess, so the Completable completes only after this
                    // call returns, and an exception thrown here reaches the error handler as an
                    // error.
                    repository.deleteNotExistingInAndSave(coupons, Assignment::class.java)
                }
                .toCompletable()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getAssignments(filterPredicate: Predicate?): Observable<List<Assignment>> {
        // Only assignments whose attributeName is not the empty string are returned.
        return repository.getAssignments(predicateFactory.not(predicateFactory.equal("attributeName", "")))
    }

    override fun patchAssignment(code: String, list: AssignmentContract.AssignmentRequest): Completable {
        return repository.patchAssignment(code, list)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .andThen(updateAssignments())
    }
}
