/*
 * Runs the payment features by combining a payment repository, provider delegates and a parameter
 * source into reactive operations. Sync methods fetch remote data and persist it through the
 * repository, and read methods expose repository observables, sometimes narrowed by predicates
 * built from the factory. The selected and default flags on stored payment methods are rewritten
 * inside repository transactions, which clear the flag on every stored method before setting it on
 * one. Charging zips the default-currency parameter with the currently selected method, takes the
 * first result, and charges only payments whose type is "CHARGE" or empty. Provider delegates are
 * initialised from merchant public keys, and they drive the add-method flow through a Maybe.
 */
package com.talronor.clm.mobileapp.payments.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.Merchant
import com.talronor.clm.mobileapp.payments.data.model.Payment
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class PaymentUseCase(
    val repository: PaymentContract.PaymentRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    val predicateFactory: PredicateFactory,
    private val delegatesManager: PaymentContract.PaymentDelegatesManager,
    private val parametersUseCase: ParametersContract.ParametersUseCase,
    applicationState: ApplicationContract.ApplicationState,
    val errorHandler: Architecture.ErrorHandler
) : UseCase(schedulerApplier, applicationState), PaymentContract.PaymentUseCase {

    /**
     * The save runs inside map, so it happens only when the fetch emits; the saved value is
     * dropped and callers see only completion or error.
     */
    override fun updatePayments(paymentMethodId: String?): Completable {
        return repository.fetchPayments(paymentMethodId).map {
            repository.save(it)
        }.toCompletable()
    }

    /**
     * Because every stored method is cleared first inside the same transaction,
     * getSelectPaymentMethod afterwards finds the argument as the selected one.
     */
    override fun checkedPaymentMethod(paymentMethod: PaymentMethod) {
        repository.executeTransaction {
            repository.getList(PaymentMethod::class.java).forEach {
                it.isSelected = false
            }
            paymentMethod.isSelected = true
        }
    }

    /**
     * For each delegate, the first merchant whose merchantType equals the delegate's tag supplies
     * the public key; delegates with no matching merchant or a null key are skipped. Each emission
     * of the merchant list reruns this, and by RxJava rules the result completes only once the
     * merchants observable itself completes.
     */
    override fun initProviders(): Completable {
        return getMerchants(null)
            .flatMapCompletable { merchants ->
                Completable.create { emitter ->
                    delegatesManager.getDelegates().forEach { delegate ->
                        merchants.firstOrNull { it.merchantType == delegate.getTypeTag() }?.publicKey?.let {
                            delegate.initProvider(
                                PaymentContract.PaymentProviderKey(it)
                            )
                        }
                    }
                    emitter.onComplete()
                }
            }
    }

    override fun isMoreThanOneProviders(): Boolean {
        return delegatesManager.getDelegates().size > 1
    }

    /**
     * The first registered delegate gives the default tag; with no delegates the result is an
     * empty string.
     */
    override fun getDefaultTag(): String {
        return if (delegatesManager.getDelegates().isNotEmpty()) delegatesManager.getDelegates()[0].getTypeTag() else ""
    }

    override fun getPayment(paymentId: String): Payment? = repository.getPayment(paymentId)

    override fun getPaymentObservable(paymentId: String): Observable<ClmOptional<Payment>> {
        return repository.getPaymentObservable(paymentId)
    }

    /**
     * The domain's delegate opens its add-method flow, and its callback resolves the Maybe:
     * success emits the id, cancel completes empty, and failure emits the error.
     */
    override fun onPaymentMethodClick(domain: String): Maybe<PaymentContract.PaymentMethodId> {
        return Maybe.create { emitter ->
            delegatesManager.getDelegate(domain).navigateToAddPaymentMethod(buildPaymentCallbackFromMaybeEmitter(emitter))
        }
    }

    /**
     * The fetched merchants go to deleteNotExistingInAndSave keyed on the "id" field; as in the
     * other sync methods, only completion or error reaches the caller.
     */
    override fun updateMerchants(): Completable {
        return repository.fetchMerchants().map {
            repository.deleteNotExistingInAndSave(it, Merchant::class.java, "id")
        }.toCompletable()
    }

    override fun getMerchants(predicate: Predicate?): Observable<List<Merchant>> {
        return repository.getMerchants(predicate)
    }

    /**
     * The local default flag changes only after the remote edit completes. For example, with
     * stored methods a, b and c and id b, only b ends with isDefault true.
     */
    override fun editPaymentMethod(id: String, defaultCard: PaymentContract.DefaultCard): Completable {
        return repository.editPaymentMethod(id, defaultCard).doOnComplete {
            repository.executeTransaction {
                repository.getList(PaymentMethod::class.java).forEach {
                    it.isDefault = it.id == id
                }
            }
        }
    }

    override fun getPaymentMethod(id: String): Observable<ClmOptional<PaymentMethod>> = repository.getPaymentMethod(id)

    override fun getPaymentMethods(predicate: Predicate?): Observable<List<PaymentMethod>> {
        return repository.getPaymentMethods(predicate)
    }

    /**
     * The status == "ACTIVE" condition is always applied, and a caller predicate is ANDed with it.
     * Observable.just evaluates its argument here, so the list is read when this method is called,
     * not at subscription, and it is emitted once.
     */
    override fun getPaymentMethodsCopy(predicate: Predicate?): Observable<List<PaymentMethod>> {
        val statusPredicate =
            predicateFactory.equal("status", "ACTIVE")
        val filterPredicate = if (predicate == null) statusPredicate else predicateFactory.and(predicate, statusPredicate)
        return Observable.just(repository.getListCopy(PaymentMethod::class.java, filterPredicate))
    }

    /**
     * With no externalId the caller's predicate is used as is. Otherwise an externalId equality is
     * built and ANDed with the predicate when one was given, or used alone when it was not.
     */
    override fun getPayments(predicate: Predicate?, externalId: String?): Observable<List<Payment>> {
        val filterPredicate =
            if (null == externalId) predicate else externalId.let {
                predicateFactory.equal(
                    "externalId",
                    it
                )
            }.let {
                if (null == predicate) it else predicateFactory.and(predicate, it)
            }
        return repository.getObservableList(Payment::class.java, filterPredicate)
    }

    /**
     * PaymentMethod::id.name resolves to "id", so stored methods are matched by their id field.
     */
    override fun updatePaymentMethods(): Completable {
        return repository.fetchPaymentMethods(null).doOnSuccess {
            repository.deleteNotExistingInAndSave(it, PaymentMethod::class.java, PaymentMethod::id.name)
        }.toCompletable()
    }

    /**
     * Zip pairs the first currency emission with the first selected method, and firstOrError fails
     * if no pair arrives. The currency falls back to "EUR" when the parameter or its value is
     * null. Any other payment type resolves to "" without calling the repository. The lambda's
     * pair is a Triple.
     */
    override fun chargePayment(payment: Payment, amount: Long): Single<String> {
        return Observable.zip(
            parametersUseCase.getParameter(Parameter.DEFAULT_CURRENCY),
            getSelectPaymentMethod(),
            BiFunction<ClmOptional<Parameter>, PaymentMethod, Triple<Payment, ClmOptional<Parameter>, PaymentMethod>> { t1, t2 ->
                Triple(payment, t1, t2)
            }
        ).firstOrError().flatMap { pair ->
            // Only charge-type payments (or untyped ones) are charged right away
            if (pair.first.type == "CHARGE" || pair.first.type == "")
                return@flatMap chargePayment(
                    PaymentContract.ChargePaymentImpl(
                        pair.third.id,
                        amount,
                        pair.second.value?.value ?: "EUR",
                        merchantId = pair.third.merchantId
                    ), pair.first.id)
            else Single.just("")
        }
    }

    /**
     * The payment is created remotely first, and the created payment then goes through the same
     * currency and method zip as chargePayment. For example, a created "CHARGE" payment with no
     * currency parameter is charged in "EUR" and the result emits its id.
     */
    override fun createPayment(createPayment: PaymentContract.CreatePayment, amount: Long): Single<String> {
        return repository.createPayment(createPayment).flatMapObservable { payment ->
            Observable.zip(
                parametersUseCase.getParameter(Parameter.DEFAULT_CURRENCY),
                getSelectPaymentMethod(),
                BiFunction<ClmOptional<Parameter>, PaymentMethod, Triple<Payment, ClmOptional<Parameter>, PaymentMethod>> { t1, t2 ->
                    Triple(payment, t1, t2)
                }
            )
        }.firstOrError().flatMap { pair ->
            // Only charge-type payments (or untyped ones) are charged right away
            if (pair.first.type == "CHARGE" || pair.first.type == "")
                return@flatMap chargePayment(
                    PaymentContract.ChargePaymentImpl(
                        pair.third.id,
                        amount,
                        pair.second.value?.value ?: "EUR",
                        merchantId = pair.third.merchantId
                    ), pair.first.id)
            else Single.just("")
        }
    }

    override fun updatePaymentForExternalID(id: String): Completable {
        return repository.fetchPayments(id).map { repository.save(it) }.toCompletable()
    }

    /**
     * Fetches one payment by id and saves it, ignoring the saved value.
     */
    override fun updatePayment(paymentId: String): Completable {
        return repository.fetchPayment(paymentId).map {
            repository.save(it)
        }.toCompletable()
    }

    /**
     * The stored payment is deleted in a transaction only after the remote delete completes. The
     * error-handler transformer comes before that step, so what it does with a failure decides
     * whether the local removal is reached.
     */
    override fun deletePayment(id: String): Completable = repository.deletePayment(id)
        .compose(errorHandler.handleErrorOnCompletable())
        .compose(schedulerApplier.changeToForeground())
        .doOnComplete {
            repository.executeTransaction {
                val payment = repository.getById(Payment::class.java, id)
                repository.delete(payment)
            }
        }
        .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * Completion of the repository charge is turned into the given paymentId, so callers receive
     * that id and not a server-issued value.
     */
    fun chargePayment(chargePayment: PaymentContract.ChargePayment, paymentId: String): Single<String> {
        return repository.chargePayment(chargePayment, paymentId).toSingle { paymentId }
    }

    /**
     * andThen starts the refresh only after the creation completes, so a failed creation leaves
     * the stored list untouched.
     */
    override fun createPaymentMethod(sendPaymentMethod: PaymentContract.SendPaymentMethod): Completable {
        return repository.createPaymentMethod(sendPaymentMethod).andThen(updatePaymentMethods())
    }

    override fun deletePaymentMethod(paymentMethod: PaymentMethod): Completable = repository.deletePaymentMethod(paymentMethod.id)
        .compose(errorHandler.handleErrorOnCompletable())
        .compose(schedulerApplier.changeToForeground())
        .doOnComplete {
        }
        .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * The mapping runs again on every emission of the stored list and never yields null. For
     * example, with nothing selected and the second method default, the second method is emitted.
     */
    override fun getSelectPaymentMethod(): Observable<PaymentMethod> {
        return getPaymentMethods(null).map { list ->
            // Selected method first, then the default one, otherwise an empty method
            list.firstOrNull { it.isSelected } ?: list.firstOrNull { it.isDefault } ?: PaymentMethodImpl()
        }
    }

    override fun isPaymentMethodIsEmpty(): Boolean = repository.getPaymentMethods().isEmpty()

    /**
     * Adapts the delegate's three-way callback to a Maybe, so a cancelled flow finishes empty
     * rather than as an error.
     */
    private fun <T> buildPaymentCallbackFromMaybeEmitter(maybeEmitter: MaybeEmitter<T>): PaymentContract.PaymentCallback<T> {
        return object : PaymentContract.PaymentCallback<T> {
            override fun onSuccess(result: T) {
                maybeEmitter.onSuccess(result)
            }

            override fun onCancel() {
                maybeEmitter.onComplete()
            }

            override fun onError(error: Throwable) {
                maybeEmitter.onError(error)
            }
        }
    }
}
