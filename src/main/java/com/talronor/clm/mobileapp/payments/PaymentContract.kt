/*
 * Defines the payments feature's shared contract: model classes, route and argument holders, and
 * the repository, use-case, view-model, presenter and view interfaces that its layers implement.
 * Views take immutable state objects through render and expose button presses as Observable
 * streams. Use cases and repositories return RxJava Observable, Single, Maybe and Completable
 * results, with ClmOptional wrapping lookups that may find nothing. Payment providers are started
 * with a PaymentProviderKey and report the outcome of adding a method through PaymentCallback as
 * success, error or cancel.
 */
package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DelegateManagerContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.payments.data.model.Merchant
import com.talronor.clm.mobileapp.payments.data.model.Payment
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface PaymentContract {
    /**
     * A data class, so two instances wrapping the same string compare equal; it is the success
     * value of the add-method callback and of onPaymentMethodClick.
     */
    data class PaymentMethodId(val paymentMethodId: String)

    interface PaymentDelegatesManager: DelegateManagerContract.DelegatesManager<PaymentDelegate>

    interface PaymentDelegate: DelegateManagerContract.Delegate {
        fun initProvider(keyProvider: PaymentProviderKey)
        /**
         * Returns nothing directly; the outcome comes back through the callback as onSuccess with
         * the new PaymentMethodId, onError, or onCancel.
         */
        fun navigateToAddPaymentMethod(callback: PaymentCallback<PaymentMethodId>)
    }

    interface PaymentProvider {
        fun init(keyProvider: PaymentProviderKey)
    }

    /**
     * Generic so the same three-way outcome fits any result type; onCancel carries no value, which
     * keeps a user abort apart from a failure.
     */
    interface PaymentCallback<T> {
        fun onSuccess(result: T)
        fun onError(error: Throwable)
        fun onCancel()
    }

    /**
     * A plain class, not a data class, so two keys holding the same string are not equal under ==.
     */
    class PaymentProviderKey(val key: String)

    enum class PaymentNextScreen {
        BASKET,
        TRANSACTION
    }

    /**
     * Every field is a primitive, a String or an enum, so default Java serialization covers the
     * whole object.
     */
    class ChoosePaymentData(
            val transactionId: Long,
            val paymentId: String,
            val amount: Long,
            val isCreatePayment: Boolean,
            val nextScreen: PaymentNextScreen
    ) : Serializable

    /**
     * Sealed, so a when over routes can be exhaustive; every field of every subclass is a String,
     * an enum or a TransactionPaymentArgs, all Serializable.
     */
    sealed class PaymentRoute : Serializable {
        class PaymentMethodsRoute : PaymentRoute()
        class PaymentMethodRoute(val tagProvider: String) : PaymentRoute()
        class CardRoute(val id: String) : PaymentRoute()
        /**
         * Despite its name, paymentId holds a PaymentNextScreen value, not a payment id.
         */
        class ChooseRoute(val paymentId: PaymentNextScreen) : PaymentRoute()
        class WaitingProgressRoute(val paymentArgs: TransactionPaymentArgs): PaymentRoute()
    }

    /**
     * transactionId and paymentId are var, so a holder can change them after construction; when
     * omitted, isPaymentMustCreate is false and paymentId is an empty string.
     */
    class TransactionPaymentArgs(var transactionId: Long,
                                 val amount: Long,
                                 val isPaymentMustCreate: Boolean = false,
                                 var paymentId: String = "") : Serializable

    interface SendPaymentMethod {
        val type: String
        val providerMethodId: String
        val merchantId: String
        val setAsDefault: Boolean
    }

    class SendPaymentMethodImpl(
        override val type: String,
        override val providerMethodId: String,
        override val merchantId: String,
        override val setAsDefault: Boolean
    ) : SendPaymentMethod

    interface DefaultCard {
        val status: String?
        val isDefault: Boolean
    }

    /**
     * Not a data class, so equality is by reference.
     */
    class DefaultCardImpl(override val status: String?,
                          override val isDefault: Boolean): DefaultCard

    /**
     * Subclasses of SuccessResult that each carry the string identifying what succeeded.
     */
    class RetryPaymentResult(val paymentId: String): SuccessResult()

    class DefaultPaymentMethodSuccess(val card: String): SuccessResult()

    class RemovePaymentMethodSuccess(val card: String): SuccessResult()

    /**
     * Payment Repository Interface
     */
    interface PaymentRepository : Architecture.Repository, Architecture.LocalRepository {
        /**
         * Synchronous overload returning a plain list; the predicate overload below returns a
         * stream instead.
         */
        fun getPaymentMethods(): List<PaymentMethod>

        /**
         * ClmOptional lets a missing method be emitted as a value, since RxJava 2 streams cannot
         * emit null.
         */
        fun getPaymentMethod(id: String): Observable<ClmOptional<PaymentMethod>>

        /**
         * predicate is nullable; callers may pass null.
         */
        fun getPaymentMethods(predicate: Predicate?): Observable<List<PaymentMethod>>

        fun fetchPaymentMethods(provider: String?): Single<List<PaymentMethod>>

        /**
         * Returns Unit and runs synchronously, unlike deletePaymentMethod, which defers its work
         * into a Completable.
         */
        fun deleteLocalPaymentMethod(id: String)

        fun deletePaymentMethod(id: String): Completable

        fun editPaymentMethod(id: String, defaultCard: DefaultCard): Completable

        fun createPaymentMethod(sendPaymentMethod: SendPaymentMethod): Completable

        /**
         * The target payment id is passed separately from the ChargePayment body.
         */
        fun chargePayment(chargePayment: ChargePayment, paymentId: String): Completable

        /**
         * Null when the payment is not stored locally.
         */
        fun getPayment(paymentId: String): Payment?

        fun createPayment(createPayment: CreatePayment): Single<Payment>

        /**
         * The filter id is nullable, so callers may pass null.
         */
        fun fetchPayments(externalPaymentMethodId: String?): Single<List<Payment>>

        fun getPaymentObservable(paymentId: String): Observable<ClmOptional<Payment>>

        fun getMerchants(predicate: Predicate?): Observable<List<Merchant>>

        fun fetchMerchants(): Single<List<Merchant>>

        fun fetchPayment(id: String): Single<Payment>

        fun deletePayment(id: String): Completable
    }

    /**
     * Payment UseCase
     */
    interface PaymentUseCase : Architecture.UseCase {
        /**
         * Of these four queries only getSelectPaymentMethod returns a stream; the other three
         * return plain values synchronously.
         */
        fun getSelectPaymentMethod(): Observable<PaymentMethod>
        fun getDefaultTag(): String
        fun isPaymentMethodIsEmpty(): Boolean
        fun isMoreThanOneProviders(): Boolean

        fun updatePaymentMethods(): Completable

        fun getPaymentMethod(id: String): Observable<ClmOptional<PaymentMethod>>

        /**
         * Defaults declared in an interface apply to calls made through it; overriding
         * implementations inherit them and may not restate them.
         */
        fun getPaymentMethods(predicate: Predicate? = null): Observable<List<PaymentMethod>>

        fun getPaymentMethodsCopy(predicate: Predicate? = null): Observable<List<PaymentMethod>>

        fun getMerchants(predicate: Predicate?): Observable<List<Merchant>>

        fun checkedPaymentMethod(paymentMethod: PaymentMethod)

        fun onPaymentMethodClick(domain: String): Maybe<PaymentMethodId>

        fun initProviders(): Completable

        fun editPaymentMethod(id: String, defaultCard: DefaultCard): Completable

        fun deletePaymentMethod(paymentMethod: PaymentMethod): Completable

        fun createPaymentMethod(sendPaymentMethod: SendPaymentMethod): Completable

        /**
         * The amount is passed apart from the Payment, and the result is a single String rather
         * than the updated Payment.
         */
        fun chargePayment(payment: Payment, amount: Long): Single<String>

        fun getPayment(paymentId: String): Payment?

        fun createPayment(createPayment: CreatePayment, amount: Long): Single<String>

        fun updatePayment(paymentId: String): Completable

        fun getPaymentObservable(paymentId: String): Observable<ClmOptional<Payment>>

        /**
         * Both filters default to null, so getPayments() can be called with no arguments.
         */
        fun getPayments(predicate: Predicate? = null, externalId: String? = null): Observable<List<Payment>>

        fun deletePayment(id: String): Completable

        fun updatePayments(paymentMethodId: String? = null): Completable

        fun updateMerchants(): Completable

        fun updatePaymentForExternalID(id: String): Completable
    }

    /**
    View Models
     */
    data class PaymentListViewState(
            override val stateNetwork: String? = null,
            override val stateSync: String? = null,
            val paymentList: List<PaymentMethod> = emptyList(),
            val isMoreThanOneProviders: Boolean = false,
            val defaultTagProvider: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * merchant defaults to null, so render must handle a state with no merchant.
     */
    data class AddPaymentListViewState(
            val merchant: Merchant? = null,
            override val stateNetwork: String? = null,
            override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * The default PaymentMethodImpl() is evaluated anew each time the state is built without a
     * paymentMethod.
     */
    data class CardDetailsViewState(
            val paymentMethod: PaymentMethod = PaymentMethodImpl(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * All fields have defaults, so a state can be built empty and changed with copy one field at a
     * time.
     */
    data class ChoosePaymentMethodViewState(
            override val stateNetwork: String? = null,
            override val stateSync: String? = null,
            val paymentList: List<PaymentMethod> = emptyList(),
            val isMoreThanOneProviders: Boolean = false,
            val isShowRetry: Boolean = false,
            val defaultTagProvider: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Payment ViewModel
     */
    interface PaymentListViewModel : Architecture.ViewModel<PaymentListViewState>

    interface AddPaymentListViewModel : Architecture.ViewModel<AddPaymentListViewState> {
        fun createPaymentMethod(providerMethodId: String?)
        fun onPaymentMethodClick()
    }

    interface CardDetailsViewModel : Architecture.ViewModel<CardDetailsViewState> {
        fun setDefaultCard(checked: Boolean)
        fun removePaymentMethod()
    }

    interface ChoosePaymentMethodViewModel : Architecture.ViewModel<ChoosePaymentMethodViewState> {
        /**
         * Both methods accept a null position.
         */
        fun retryPayment(position: Int?)
        fun checked(position: Int?)
        /**
         * A read-only property, so the view model offers no setter for the screen's input data.
         */
        val choosePaymentData: ChoosePaymentData
    }

    /**
     * Presenter
     */
    interface PaymentListPresenter : Architecture.Presenter {
        fun navigateToPayments()
        fun navigateToDetails(id: String)
    }

    interface AddPaymentListPresenter : Architecture.Presenter

    interface CardDetailsPresenter : Architecture.Presenter {
        fun setDefaultCard(checked: Boolean)
        fun showDialogRemove()
    }

    interface ChoosePaymentMethodPresenter : Architecture.Presenter {
        fun navigateToPayments()
        fun retryPayment(positionChecked: Int?)
        /**
         * Takes the same nullable position as retryPayment.
         */
        fun backBasket(positionChecked: Int?)
    }

    /**
     * UI
     */
    interface PaymentListView : Architecture.Screen<PaymentListPresenter>, BaseView {
        fun render(state: PaymentListViewState)
        /**
         * Observable<Any> means each emission marks only that the press happened; its value
         * carries no data.
         */
        fun addPaymentMethodPressed(): Observable<Any>
    }

    interface AddPaymentListView : Architecture.Screen<AddPaymentListPresenter>, BaseView {
        fun render(state: AddPaymentListViewState)
        fun addPaymentMethodPressed(): Observable<Any>
    }

    interface CardDetailsView : Architecture.Screen<CardDetailsPresenter>, BaseView {
        fun render(state: CardDetailsViewState)
    }

    interface ChoosePaymentMethodView : Architecture.Screen<ChoosePaymentMethodPresenter>, BaseView {
        fun render(state: ChoosePaymentMethodViewState)
    }

    /**
     * A plain class, so equality is by reference, not by customerId.
     */
    class CustomerId(val customerId: Long)

    interface PaymentsList : Architecture.CLMCallback

    /**
     * A data class implementing CreatePayment, which is declared further down; Kotlin allows this
     * order within the same scope.
     */
    data class CreatePaymentImpl(override val externalId: Long,
                                 override val externalName: String) : CreatePayment

    interface CreatePayment {
        val externalId: Long
        val externalName: String
    }

    /**
     * Because location has a default but merchantId after it does not, a caller omitting location
     * must name merchantId.
     */
    data class ChargePaymentImpl(override var paymentMethodId: String,
                                 override val amount: Long,
                                 override val currency: String,
                                 override val location: String? = null,
                                 override val merchantId: String): ChargePayment

    interface ChargePayment {
        /**
         * Declared var in the interface, so every implementation must allow the payment method id
         * to be reassigned after construction.
         */
        var paymentMethodId: String
        val amount: Long
        val currency: String
        val location: String?
        val merchantId: String
    }

    enum class PaymentModelExternalName(name : String) {
        REDEMPTION("REDEMPTION")
    }

    companion object {
        /**
         * const vals are compile-time constants and are inlined at each place they are used.
         */
        const val PAYMENT_METHOD = "payment_method"
        const val VIEW_TYPE_DEFAULT = 1
    }
}
