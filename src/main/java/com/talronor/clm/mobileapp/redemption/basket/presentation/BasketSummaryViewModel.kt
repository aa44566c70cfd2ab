/*
 * Turns several reactive sources into one immutable basket summary view state, with each update
 * made through state.copy. The init block subscribes to basket simulations, the delivery and
 * invoice addresses, the basket contents, the currency symbol and an external basket field, and
 * most of these update their own slice of the state. The isGetPayment subject connects the
 * simulation stream to payment loading: the first simulation with a positive money price switches
 * it on, which runs one payment update and then follows the payment choices. order() sends the
 * current basket items through the OTP flow and keeps the answer only when it carries no error
 * message.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class BasketSummaryViewModel(val app: Application) :
    BaseViewModel<BasketContract.BasketSummaryViewState>(app),
    BasketContract.BasketSummaryViewModel {

    private val basketUseCase: BasketContract.BasketUseCase = injector(app).kodein.instance()
    private val deliveryAddressObservable: Observable<OrderAddress> =
        injector(app).kodein.instance(BasketContract.DELIVERY_ADRESS)
    private val invoiceAddressObservable: Observable<OrderAddress> =
        injector(app).kodein.instance(BasketContract.INVOICE_ADDRESS)

    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).kodein.instance()
    private val paymentCompletable: Completable =
        injector(app).kodein.instance(BasketContract.UPDATE_PAYMENT_TAG)
    private val paymentObservable: Observable<BasketContract.ChoosePayment> = injector(app).kodein.instance()
    /**
     * Starts false and is set to true only once from the simulation subscriber, because that
     * subscriber checks the current value and the payment chain uses take(1).
     */
    val isGetPayment = BehaviorSubject.createDefault(false)

    private val parametersRepository: ParametersContract.ParametersRepository =
        injector(app).kodein.instance()

    private val otpUseCase: OtpContract.OtpUseCase = injector(app).kodein.instance()

    /**
     * Null until an order answer arrives without an error message.
     */
    private var orderId: Long? = null

    init {

        basketUseCase.observeBasketTransactionSimulations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ViewModelObserver(this) {
                setState(state.copy(basketTransaction = it))
                // Example: a moneyPrice of 0.0 leaves payment alone; 12.5 while the flag is false
                // emits true once, and later simulations see true and skip this.
                if (it.moneyPrice > 0.0 && !isGetPayment.value) {
                    isGetPayment.onNext(true)
                }
                // The simulation is still stored in state before the error event is posted, so the
                // screen gets both.
                if (!it.errorMessage.isNullOrBlank())
                    postEvent(ErrorResult(Throwable(it.errorMessage)))
            })
            .addTo(disposables)

        // The chosen delivery and invoice addresses
        deliveryAddressObservable.subscribeWith(ViewModelObserver(this, showError = false) { setState(state.copy(deliveryAddress = it)) }).addTo(disposables)
        invoiceAddressObservable.subscribeWith(ViewModelObserver(this, showError = false) { setState(state.copy(invoiceAddress = it)) }).addTo(disposables)

        // Once the basket has a money price: reload the payment methods, then follow the chosen one
        isGetPayment.filter { it }.take(1).flatMap { paymentCompletable.andThen(paymentObservable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ViewModelObserver(this) { setState(state.copy(choosePayment = it)) })
            .addTo(disposables)

        basketUseCase.observeBasket()
            .subscribeWith(ViewModelObserver(this) {
                setState(state.copy(basketItems = it))

                // On an empty basket only basketItems is replaced, and the donation and reward
                // flags keep their earlier values.
                if (it.isNotEmpty()) {

                    val donationCategoryParameter =
                        parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")

                    // Fallback category when the parameter is not configured
                    val donationCategory = donationCategoryParameter?.value ?: "9706001"

                    // Example: one item in the donation category and one in category X sets both
                    // flags to true; an item whose reward is null counts as a reward, because null
                    // differs from the donation category.
                    setState(
                        state.copy(
                            donationsInBasket = it.any { basketItem ->
                                basketItem.reward?.category == donationCategory
                            },
                            rewardsInBasket = it.any { basketItem ->
                                basketItem.reward?.category != donationCategory
                            }
                        )
                    )
                }
            })
            .addTo(disposables)

        currencyUseCase.getDefaultCurrencySymbol()
            .subscribeWith(ViewModelObserver(this) {
                setState(state.copy(defaultCurrencySymbol = it))
            })
            .addTo(disposables)

        currencyUseCase.getDefaultCurrencyCode()
            .subscribeWith(ViewModelObserver(this))
            .addTo(disposables)

        basketUseCase.getExternalBasketField()
            .subscribeWith(ViewModelObserver(this) {
                // A null value leaves the previous extendField in place.
                if (it.value != null) {
                    setState(state.copy(extendField = it.value))
                }
            })
            .addTo(disposables)
    }

    override fun order() {
        // The second argument is true when any item's reward uses the home delivery method.
        val singleOrder = basketUseCase.order(state.basketItems,
            state.basketItems.any { it.reward?.deliveryMethod == BasketContract.HOME_DELIVERY_METHOD })
            .observeOn(AndroidSchedulers.mainThread())

        // handleOtp wraps the order Single and is given the same disposables.
        otpUseCase.handleOtp(singleOrder, disposables)
            .subscribeWith(ViewModelObserver(this) {
                // Any other OTP event, or data of another type, is ignored here.
                if (it is OtpContract.OtpEvent.OtpEventData && it.data is BasketContract.BasketTransactionForScreen) {
                    val answer = it.data as BasketContract.BasketTransactionForScreen
                    val isNoError = answer.errorMessage.isNullOrBlank()
                    if (isNoError) {
                        orderId = answer.orderId
                        // The order answer replaces the simulated basketTransaction, and
                        // transactionSuccessful is always true on this branch.
                        setState(state.copy(basketTransaction = answer, transactionSuccessful = isNoError))
                    } else {
                        postEvent(ErrorResult(Throwable(answer.errorMessage)))
                    }
                }
            }).addTo(disposables)
    }

    /**
     * Used before any source has emitted, and each copy in init starts from it.
     */
    override fun getDefaultViewState(): BasketContract.BasketSummaryViewState =
        BasketContract.BasketSummaryViewState()

}
