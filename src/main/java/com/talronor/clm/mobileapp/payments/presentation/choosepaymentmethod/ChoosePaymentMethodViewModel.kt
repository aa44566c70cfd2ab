/*
 * Builds the view state for the payment-method choice from the payment use case and keeps the
 * method list in it current. On construction it sets the retry flag and provider info, starts
 * provider setup, requests a refresh and then follows the use case's method stream. Every
 * subscription goes into disposables, which checked clears once a choice is stored.
 */
package com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class ChoosePaymentMethodViewModel(app: Application,
                                          override val choosePaymentData: PaymentContract.ChoosePaymentData
) : BaseViewModel<PaymentContract.ChoosePaymentMethodViewState>(app), PaymentContract.ChoosePaymentMethodViewModel {

    /**
     * Resolved from the application's Kodein container as the view model is built, ahead of the
     * init block that uses it.
     */
    val useCase : PaymentContract.PaymentUseCase = app.injector().kodein.instance()

    override fun getDefaultViewState(): PaymentContract.ChoosePaymentMethodViewState {
        return PaymentContract.ChoosePaymentMethodViewState()
    }

    init {
        if (choosePaymentData.isCreatePayment) state = state.copy(isShowRetry = true)
        state = state.copy(isMoreThanOneProviders = useCase.isMoreThanOneProviders(), defaultTagProvider = useCase.getDefaultTag())
        useCase.initProviders().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        updatePaymentMethods()
        // A null or empty emission becomes an empty list, so the state never holds a null list.
        // With no methods, the screen shows only the footer row.
        useCase.getPaymentMethods().subscribeWith(ViewModelObserver(this,
                onNext = { paymentList ->
                    if(!paymentList.isNullOrEmpty()) state = state.copy(paymentList = paymentList)
                    else state = state.copy(paymentList = emptyList())
                })
            ).addTo(disposables)
    }

    fun updatePaymentMethods(){
        useCase.updatePaymentMethods().subscribeWith(ViewModelCompletableObserver(this,
                onComplete = {
                })).addTo(disposables)
    }

    override fun checked(position: Int?) {
        position?.let {
            // The screen is left with this choice: its refreshes still under way end here, so none saves the
            // fetched list (every method unselected) over the choice once it is stored
            disposables.clear()
            useCase.checkedPaymentMethod(state.paymentList[position])
        }
    }

    override fun retryPayment(position: Int?) {
        position?.let { useCase.checkedPaymentMethod(state.paymentList[position]) }
        if(choosePaymentData.paymentId != ""){
            // The charge uses the amount from the screen data, written over the stored payment's
            // amount. Nothing is charged when getPayment returns null. The resulting payment id
            // reaches the screen as a RetryPaymentResult event.
            useCase.getPayment(choosePaymentData.paymentId)?.let { payment ->
                payment.amount  = choosePaymentData.amount
                useCase.chargePayment(payment, payment.amount).subscribeWith(ViewModelSingleObserver(this) { paymentId ->
                    postEvent(PaymentContract.RetryPaymentResult(paymentId))
                }).addTo(disposables)
            }
        }
    }
}
