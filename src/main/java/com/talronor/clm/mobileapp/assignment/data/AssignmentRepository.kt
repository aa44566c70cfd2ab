/*
 * Serves assignments from two sources. Network calls first get a token, move onto an IO thread for
 * the Retrofit request, and deliver their result on the Android main thread. Local reads, and
 * every other LocalRepository member, are delegated to the injected local repository.
 */
package com.talronor.clm.mobileapp.assignment.data

import com.talronor.clm.mobileapp.assignment.AssignmentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AssignmentRepository(private val localRepository: Architecture.LocalRepository,
                           private val remoteRepository: RestAssignmentRepository,
                           private val tokenRepository: Architecture.TokenRepository,
                           private val predicateFactory: PredicateFactory
): AssignmentContract.AssignmentRepository, Architecture.LocalRepository by localRepository {

    //region RESTRepository implementation

    override fun fetchAssignments(): Single<List<Assignment>> {
        // observeOn moves the flatMap body, and so the subscription to the Retrofit call, onto an
        // IO thread. The token lookup itself runs on whichever thread subscribes.
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMap{
                    // The list is switched back to the main thread inside the flatMap, so
                    // subscribers can touch UI directly.
                    remoteRepository.getAssignments(it.token).observeOn(AndroidSchedulers.mainThread())}
    }

    override fun patchAssignment(code: String, list: AssignmentContract.AssignmentRequest): Completable {
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    remoteRepository.patchAssignment(it.token, code, list).observeOn(AndroidSchedulers.mainThread())}
    }

    //endregion


    //region Local Repository implementation

    override fun getAssignments(filterPredicate: Predicate?): Observable<List<Assignment>> {
        // The query uses the Assignment interface class rather than AssignmentImpl.
        // filterPredicate is passed through unchanged, null included.
        return localRepository.getObservableList(Assignment::class.java, filterPredicate)
    }
    //endregion


}
