/*
 * Routes the contact feature's data calls to three sources: the token store and remote service for
 * sending cases, the remote service for mobile content by name, and the local store for saved
 * mobile content. Any other local-store calls are passed unchanged to the injected local
 * repository.
 */
package com.talronor.clm.mobileapp.communication.data

import com.talronor.clm.mobileapp.communication.data.model.ContactDataContract
import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * sendCase waits for a token, moves to the IO scheduler, then sends the case with that token; if
 * getting the token fails, nothing is sent.
 */
class ContactRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: ContactRetrofitRepository,
        private val tokenRepository: Architecture.TokenRepository)
    : ContactContract.ContactRepository, Architecture.LocalRepository by localRepository {

    /* Remote Repository */
    override fun sendCase(sendCaseRequest: ContactDataContract.Request.SendCaseRequest): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { remoteRepository.sendCase(it.token, sendCaseRequest) }

    /* MobileContent */
    override fun fetchMobileContent(name: String): Single<MobileContent> {
        return remoteRepository.getMobileContent(name)
    }

    /**
     * Emits the stored entries, an empty list when none are stored.
     */
    override fun getMobileContents(): Observable<List<MobileContent>> {
        return localRepository.getObservableList(MobileContent::class.java)
    }
}
