/*
 * Joins the remote enrollment API with a local store. Enrollment and verification calls pass
 * straight through to the remote interface, while verification data is fetched remotely, written
 * locally and read back from the local store as an observable list. Local storage methods come
 * from the injected LocalRepository by delegation, so getVerificationData shows only what an
 * earlier fetchVerificationData has saved.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.data

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm.OmvVerificationData
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OmvEnrollRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: OmvEnrollRemoteRepository
) : OmvEnrollContract.OmvEnrollRepository, Architecture.LocalRepository by localRepository {

    init {
        // Runs in init, before any method can be called, and pairs the contract type that
        // getVerificationData reads with the realm class that fetchVerificationData writes.
        registerType(OmvEnrollDataContract.OmvVerificationData::class.java, OmvVerificationData::class.java)
    }

    override fun enroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable {
        return remoteRepository.enroll(data)
    }

    override fun verifyEmail(email: OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData): Completable {
        return remoteRepository.verifyEmail(email)
    }

    override fun verifyIdentifier(identifier: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable {
        return remoteRepository.verifyIdentifier(identifier)
    }

    /**
     * Promoter checks go to the mgm identifier endpoint, not the plain identifier one.
     */
    override fun verifyPromoterIdentifier(identifier: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable {
        return remoteRepository.verifyMgmIdentifier(identifier)
    }

    override fun getVerificationData(): Observable<List<OmvEnrollDataContract.OmvVerificationData>> {
        return getObservableList(OmvEnrollDataContract.OmvVerificationData::class.java)
    }

    /**
     * The request runs on the io scheduler and the local delete and save run on the main thread. A
     * network error goes to the Completable before the map step, so no local data is deleted or
     * saved.
     */
    override fun fetchVerificationData(): Completable {
        // Replaces the locally stored verification data with the fetched list
        return remoteRepository.getEnrollmentValidationsFields()
                .subscribeOn(Schedulers.io())
                .map<List<OmvVerificationData>> { it }
                .observeOn(AndroidSchedulers.mainThread())
                .map { deleteAllAsync(OmvVerificationData::class.java) { save(it) } }
                .toCompletable()
    }

}
