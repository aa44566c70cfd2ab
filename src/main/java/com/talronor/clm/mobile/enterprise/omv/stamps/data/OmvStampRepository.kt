/*
 * Keeps counter stamps and progress trackers in local storage, in step with a REST service, and
 * exposes them as Rx streams. Each fetch call first gets a token, downloads over the io scheduler
 * and then saves the list on the main thread. Getter calls only read the local store, so they see
 * new data once a fetch has saved it. The init block registers the type mappings that the later
 * reads and writes rely on.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvCounterPeriod
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTickEvaluationResult
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Kotlin delegation forwards every Architecture.LocalRepository member not overridden here to
 * localRepository, so callers can also use this object as the local store.
 */
class OmvStampRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: OmvStampRestRepository,
        private val tokenRepository: Architecture.TokenRepository
): OmvStampsContract.OmvStampRepository, Architecture.LocalRepository by localRepository {

    /**
     * Maps each data-contract interface to its realm model class. This runs in the constructor, so
     * the mappings exist before any getter or fetch call uses those contract types.
     */
    init {
        localRepository.registerType(
                fromType = OmvStampDataContract.OmvStamp::class.java,
                toType = OmvStamp::class.java
        )
        localRepository.registerType(
                fromType = OmvStampDataContract.OmvCounterPeriod::class.java,
                toType = OmvCounterPeriod::class.java
        )
        localRepository.registerType(
                fromType = OmvStampDataContract.OmvProgressTracker::class.java,
                toType = OmvProgressTracker::class.java
        )
        localRepository.registerType(
                fromType = OmvStampDataContract.OmvProgressTickEvaluationResult::class.java,
                toType = OmvProgressTickEvaluationResult::class.java
        )
    }

    override fun getStamps(): Observable<List<OmvStampDataContract.OmvStamp>> {
        return localRepository.getObservableList(OmvStampDataContract.OmvStamp::class.java)
    }

    /**
     * The list is read when the Single is subscribed, on the subscribing thread, not when this
     * method is called. An exception thrown by getList reaches the subscriber as onError.
     */
    override fun getSingleStamps(): Single<List<OmvStampDataContract.OmvStamp>> {
        return Single.create { result ->
            result.onSuccess(localRepository.getList(OmvStampDataContract.OmvStamp::class.java))
        }
    }

    /**
     * The request is subscribed on io and the save runs on the main thread. toCompletable drops
     * the saved result, so callers learn only of success or of an error from the token, request or
     * save step.
     */
    override fun fetchStamps(): Completable {
        // Stamps are matched by their "id" field read as a LONG, and both are passed explicitly to
        // deleteNotExistingInAndSave.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository.getStamps(token.token)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { stamps ->
                                localRepository.deleteNotExistingInAndSave(
                                        list = stamps,
                                        idFieldName = "id",
                                        idFieldType = Architecture.IdFieldType.LONG,
                                        type = OmvStampDataContract.OmvStamp::class.java
                                )
                            }
                }
                .toCompletable()
    }

    override fun getStampDetails(stampId: Long): Observable<ClmOptional<OmvStampDataContract.OmvStamp>> = Observable.empty()

    override fun fetchStamp(id: Long): Completable = Completable.complete()

    /**
     * Follows the same token, io download and main-thread save path as fetchStamps, but leaves the
     * id field arguments of deleteNotExistingInAndSave at their defaults.
     */
    override fun fetchProgressTrackers(): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository.getTrackers(token.token)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { trackers ->
                                localRepository.deleteNotExistingInAndSave(
                                        list = trackers,
                                        type = OmvStampDataContract.OmvProgressTracker::class.java
                                )
                            }
                }
                .toCompletable()
    }

    override fun getProgressTrackers(): Observable<List<OmvStampDataContract.OmvProgressTracker>> {
        return localRepository.getObservableList(OmvStampDataContract.OmvProgressTracker::class.java)
    }

    /**
     * Looks up the tracker whose "code" field equals the argument and emits it wrapped in
     * ClmOptional.
     */
    override fun getProgressTracker(code: String): Observable<ClmOptional<OmvStampDataContract.OmvProgressTracker>> {
        return localRepository.getObservable(OmvStampDataContract.OmvProgressTracker::class.java, "code", code)
    }
}
