/*
 * Groups the types and interfaces of the assignment feature in one contract. AssignmentRequest
 * carries the value, optional dates and attributes used to patch an assignment, identified by its
 * code. The use case and repository share getAssignments with an optional filter. The repository's
 * Single from fetchAssignments sits next to the use case's Completable updateAssignments. The
 * presenter's cancelSubscription and renewSubscription take the same request type as
 * patchAssignment on the use case, repository and view model.
 */
package com.talronor.clm.mobileapp.assignment

import com.talronor.clm.mobileapp.assignment.data.Assignment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface AssignmentContract {

    /**
     * Mutable, and it defaults to an empty list, so an initial state renders with no assignments.
     */
    data class AssignmentListViewState(
        var assignmentList: List<Assignment> = arrayListOf()
    )

    data class AssignmentAttribute(
        var code: String,
        var value: String
    )

    /**
     * Both dates are nullable, so a request may leave either bound unset.
     */
    data class AssignmentRequest(val value: String, val endDate: Date?, val startDate: Date?, val attributes: List<AssignmentAttribute>)


    interface AssignmentUseCase : Architecture.UseCase {

        /**
         * A null predicate (the default) applies no filter.
         */
        fun getAssignments(filterPredicate: Predicate? = null): Observable<List<Assignment>>

        fun updateAssignments(): Completable

        fun patchAssignment(code: String, subscriptionRequest: AssignmentRequest): Completable

    }

    interface AssignmentRepository : Architecture.Repository, Architecture.LocalRepository {

        fun getAssignments(filterPredicate: Predicate? = null): Observable<List<Assignment>>

        /**
         * Returns one fetched list, unlike getAssignments, whose Observable can emit several
         * times.
         */
        fun fetchAssignments(): Single<List<Assignment>>

        fun patchAssignment(code: String, subscriptionRequest: AssignmentRequest): Completable

    }


    interface AssignmentViewModel : Architecture.ViewModel<AssignmentListViewState> {

        /**
         * success is invoked with no arguments; results are reported only through this callback.
         */
        fun addToBasket(rewardCode: String, success: () -> Unit)

        fun patchAssignment(code: String, subscriptionRequest: AssignmentRequest)

    }

    interface AssignmentListView : Architecture.Screen<AssignmentListPresenter>, BaseView {

        fun render(state: AssignmentListViewState)

    }

    interface AssignmentListPresenter : Architecture.Presenter {

        fun goToCoupon(id: Long)

        fun goToBasket(rewardCode: String)

        fun cancelSubscription(code: String, subscriptionRequest: AssignmentRequest)

        fun renewSubscription(code: String, subscriptionRequest: AssignmentRequest)

    }

    companion object {
        /**
         * A string key whose value equals its own name.
         */
        val SUBSCRIPTIONS: String = "SUBSCRIPTIONS"
    }
}
