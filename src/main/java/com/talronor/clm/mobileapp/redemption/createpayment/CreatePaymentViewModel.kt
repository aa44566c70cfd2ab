/*
 * Creates the payment as soon as the view model is constructed. It asks the injector for a
 * Single<String> bound under PAYMENT_CREATE, keyed by the transaction id and amount. On success it
 * stores the returned id in paymentConfirm.paymentId and sets isSuccess on the state, which the
 * presenter watches to navigate. The subscription is added to disposables.
 */
package com.talronor.clm.mobileapp.redemption.createpayment

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

class CreatePaymentViewModel(
    val app: Application,
    override val paymentConfirm: BasketContract.PaymentConfirmationArgs
) : BaseViewModel<PaymentContract.CreatePaymentViewState>(app),
    PaymentContract.CreatePaymentViewModel {

    var isEmitterEvent = false

    /**
     * Alias of this that the init block's observer and success lambda use to reach the view model.
     */
    val viewModel: CreatePaymentViewModel = this

    /**
     * The request starts during construction, so a second view model built for the same
     * paymentConfirm would send another create request.
     */
    init {
        // Creates the payment right away and keeps the returned payment id
        app.injector()
            .with(paymentConfirm.transactionId to paymentConfirm.amount)
            .instance<Single<String>>(BasketContract.PAYMENT_CREATE)
            .subscribeWith(ViewModelSingleObserver(viewModel, onSuccess = {
                paymentConfirm.paymentId = it
                viewModel.state = state.copy(isSuccess = true)
            })).addTo(disposables)
    }


    /**
     * Starts with isSuccess false, so no navigation happens until the create call succeeds.
     */
    override fun getDefaultViewState() = PaymentContract.CreatePaymentViewState()


}
