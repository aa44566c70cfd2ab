/*
 * Combines authenticated REST calls with a local store for payments, payment methods and
 * merchants. Each remote method first gets a token from tokenRepository, moves to the io
 * scheduler, calls remoteRepository with that token and delivers the result on the Android main
 * thread. The get methods read the local store that the class reaches by delegating to
 * localRepository. createPayment chains a remote create, a fetch of the new payment and a local
 * save, so the new payment is stored once it is emitted.
 */
package com.talronor.clm.mobileapp.payments.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.Merchant
import com.talronor.clm.mobileapp.payments.data.model.Payment
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Because the LocalRepository interface is delegated to localRepository, unqualified calls such as
 * save, delete, getById and getObservableList go to the local store.
 */
class PaymentRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestPaymentRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val predicateFactory: PredicateFactory
) : PaymentContract.PaymentRepository, Architecture.LocalRepository by localRepository {

    /**
     * If getToken fails, the error reaches the subscriber and remoteRepository is never called.
     */
    override fun editPaymentMethod(id: String, defaultCard: PaymentContract.DefaultCard): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    remoteRepository.editPaymentMethod(tokenModel.token, id, defaultCard)
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * getToken is subscribed on the main thread, and the remote list is returned unchanged without
     * being saved locally.
     */
    override fun fetchPaymentMethods(provider: String?): Single<List<PaymentMethod>> {
        return tokenRepository
                .getToken()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { tokenModel -> remoteRepository.getPaymentMethods(tokenModel.token)
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * With a null predicate only status == "ACTIVE" applies; with a predicate P the query becomes
     * and(P, ACTIVE), so inactive methods are excluded either way.
     */
    override fun getPaymentMethods(predicate: Predicate?): Observable<List<PaymentMethod>> {
        // Only active payment methods, optionally narrowed by the given predicate
        val activePredicate = predicateFactory.equal("status", "ACTIVE")
        val combinedPredicate = if (predicate != null) predicateFactory.and(predicate, activePredicate) else activePredicate
        return getObservableList(PaymentMethod::class.java, combinedPredicate)
    }

    /**
     * Merchants fetched here are not saved by this method; getMerchants only reads what is already
     * stored locally.
     */
    override fun fetchMerchants(): Single<List<Merchant>> {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel -> remoteRepository.getMerchants(tokenModel.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * A null externalPaymentMethodId is passed to remoteRepository as is.
     */
    override fun fetchPayments(externalPaymentMethodId: String?): Single<List<Payment>> {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel -> remoteRepository.getPayments(tokenModel.token, externalPaymentMethodId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Unlike getPaymentMethods, no status filter is added, and a null predicate is passed straight
     * to getObservableList.
     */
    override fun getMerchants(predicate: Predicate?): Observable<List<Merchant>> {
        return getObservableList(Merchant::class.java, predicate)
    }

    /**
     * createPayment also calls this to load the full payment after a create.
     */
    override fun fetchPayment(id: String): Single<Payment> {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel -> remoteRepository.getPayment(tokenModel.token, id)
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Reads synchronously and returns a copy of the stored payment, or null when getCopyById finds
     * none.
     */
    override fun getPayment(paymentId: String): Payment? {
        return getCopyById(Payment::class.java, paymentId)
    }

    /**
     * Emits ClmOptional results for the payment whose "id" field equals paymentId.
     */
    override fun getPaymentObservable(paymentId: String): Observable<ClmOptional<Payment>> {
        return getObservable(Payment::class.java, "id", paymentId)
    }

    override fun deletePayment(id: String): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    remoteRepository.deletePayment(tokenModel.token, id)
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * Steps run in order: remote create, then the Location header is read, then fetchPayment runs
     * with the extracted id, then the result is saved. For example, a Location of "/payments/42"
     * gives "42", and a header with no "/" is used whole.
     */
    override fun createPayment(createPayment: PaymentContract.CreatePayment): Single<Payment> {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel ->
                    remoteRepository.createPayment(tokenModel.token, createPayment)
                            .observeOn(AndroidSchedulers.mainThread())
                }
                // The created payment id is the last path segment of the Location header
                .map { response -> response.headers()["Location"]?.substringAfterLast("/") ?: response.headers()["Location"] }
                .flatMap { paymentCode -> fetchPayment(paymentCode)}
                .map { payment ->  save(payment)
                    // save runs before the payment is emitted, on the main thread that
                    // fetchPayment observes on, so subscribers can read it locally right away.
                    return@map payment }
    }

    /**
     * toCompletable drops the remote response, so callers only learn whether the charge succeeded
     * or failed.
     */
    override fun chargePayment(chargePayment: PaymentContract.ChargePayment, paymentId: String): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel -> remoteRepository.chargePayment(tokenModel.token, paymentId, chargePayment)
                        .observeOn(AndroidSchedulers.mainThread()) }
                .toCompletable()
    }

    /**
     * The created method is not stored locally, so a later fetch is needed before local reads
     * include it.
     */
    override fun createPaymentMethod(sendPaymentMethod: PaymentContract.SendPaymentMethod): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel -> remoteRepository.createPaymentMethod(tokenModel.token, sendPaymentMethod)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    /**
     * This deletes only on the server; deleteLocalPaymentMethod removes the local entry
     * separately.
     */
    override fun deletePaymentMethod(id: String): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel -> remoteRepository.deletePaymentMethod(tokenModel.token, id)
                        .observeOn(AndroidSchedulers.mainThread())
                }
    }

    override fun getPaymentMethod(id: String): Observable<ClmOptional<PaymentMethod>> {
        return getObservable(PaymentMethod::class.java, "id", id)
    }

    /**
     * Returns a synchronous copied list of active methods, with no extra predicate as the
     * observable version allows.
     */
    override fun getPaymentMethods(): List<PaymentMethod> {
        val predicate = predicateFactory.equal("status", "ACTIVE")
        return getListCopy(PaymentMethod::class.java, predicate)
    }

    /**
     * This affects only the local store; the server is not called.
     */
    override fun deleteLocalPaymentMethod(id: String) {
        return getById(PaymentMethod::class.java, id)
                .let { delete(it) }
    }
}
