/*
 * Puts a token source, a remote OCR service and a local store behind OcrContract.OcrRepository.
 * Every remote operation first fetches a token, moves to the io scheduler and passes the token to
 * the remote call. Receipt reads come only from the local store, and updateReceipt writes a
 * fetched receipt into it. All other local operations are delegated to localRepository.
 */
package com.talronor.clm.mobileapp.ocr.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * Delegating to localRepository exposes all of its LocalRepository operations directly on this
 * object.
 */
class OcrRepository(val localRepository: Architecture.LocalRepository, protected val remoteRepository: OcrRemoteRepository,
        protected val tokenRepository: Architecture.TokenRepository) : Architecture.LocalRepository by localRepository,
        OcrContract.OcrRepository {

    /**
     * If the token cannot be fetched, the chain fails before any upload starts.
     */
    override fun uploadReceipt(jpgData: MultipartBody.Part, rawText: String?): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable {
                        // Completion or error of the send is delivered on the Android main thread.
                        remoteRepository.sendReceipt(it.token, jpgData)
                                .observeOn(AndroidSchedulers.mainThread())
                    }

    /**
     * Returns the remote list as it arrives; nothing is stored locally here, unlike updateReceipt.
     */
    override fun updateReceipts(): Single<List<Receipt>> =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // subscribeOn runs the request on io, and its result is then observed on
                        // the main thread.
                        remoteRepository.updateReceipts(it.token)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }

    /**
     * Fetches one receipt, saves it locally and then drops the value, so only success or failure
     * reaches the caller.
     */
    override fun updateReceipt(id: String): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMap {
                        remoteRepository.getReceipt(it.token, id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                    .map {
                        // save runs on the main thread, because the inner observeOn moved the
                        // emission there before this map.
                        localRepository.save(it)
                    }
                    .toCompletable()

    /**
     * Reads only the local store, with no network call; the predicate, null included, is passed
     * unchanged to getObservableList.
     */
    override fun getReceipts(predicate: Predicate?): Observable<List<Receipt>> =
            localRepository.getObservableList(Receipt::class.java, predicate)

    /**
     * The lookup runs on subscription. A receipt not stored is delivered as an error.
     */
    override fun getReceipt(id: String): Single<Receipt> =
            Single.fromCallable { localRepository.getById(Receipt::class.java, id) }

    /**
     * No main-thread observeOn is applied, so completion arrives on whatever thread the
     * confirmReceipt Completable signals on.
     */
    override fun receiptAccepted(id: String): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { remoteRepository.confirmReceipt(it.token, id) }

    /**
     * Same token-then-call chain as receiptAccepted, with cancelReceipt and no switch back to the
     * main thread.
     */
    override fun receiptCanceled(id: String): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { remoteRepository.cancelReceipt(it.token, id) }

    /**
     * Same pattern for review; a caller that needs the main thread must add observeOn itself.
     */
    override fun receiptSendToReview(id: String): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable {
                        remoteRepository.reviewReceipt(it.token, id)
                    }
}
