/*
 * Runs the contact features through a contact repository: sending a case, and fetching, storing
 * and reading named mobile content. Both network calls are built by composing transformers from
 * the scheduler applier, the error handler and an application-state object. fetchMobileContent
 * also turns a 404 into an empty content, which is then saved like any other. Stored contents are
 * read back unchanged through getMobileContents.
 */
package com.talronor.clm.mobileapp.communication.domain

import com.talronor.clm.mobileapp.communication.data.model.ContactDataContract
import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.communication.data.model.realm.MobileContentImpl
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.HttpException

/**
 * internetNetworkState and applicationState are separate constructor values of the same type. Only
 * the first is passed to the UseCase base class, together with the scheduler applier.
 */
class ContactUseCase(
        private val repository: ContactContract.ContactRepository,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        private val errorHandler: Architecture.ErrorHandler,
        private val applicationState: ApplicationContract.ApplicationState,
        override val schedulerApplier: Architecture.SchedulerApplier
) : UseCase(schedulerApplier, internetNetworkState), ContactContract.ContactUseCase {


    /**
     * Errors are handled before the scheduler transformers, and the sync-state transformer wraps
     * the whole chain last.
     */
    override fun sendCase(sendCaseRequest: ContactDataContract.Request.SendCaseRequest): Completable {
        return repository.sendCase(sendCaseRequest)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun fetchMobileContent(name: String): Completable {
        return repository.fetchMobileContent(name)
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(schedulerApplier.changeToForegroundSingle())
            .onErrorReturn { error ->
                return@onErrorReturn when (error) {
                    // A missing content (404) is stored as an empty one
                    is HttpException -> return@onErrorReturn when (error.code()) {
                        // A 404 becomes a fresh MobileContentImpl, so missing content is stored as
                        // empty. Any other HTTP code or error type is rethrown and reaches the
                        // error handler at the end of the chain.
                        404 -> MobileContentImpl()
                        else -> throw error
                    }
                    else -> throw error
                }
            }
            .flatMapCompletable { mobileContent ->
                Completable.create { emitter ->
                    repository.save(mobileContent) {
                        // The Completable finishes only when the repository's save callback fires;
                        // if the callback never runs, the chain never completes.
                        emitter.onComplete()
                    }
                }
            }
            .compose(applicationState.handleOnSyncCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getMobileContents(): Observable<List<MobileContent>> {
        return repository.getMobileContents()
    }
}
