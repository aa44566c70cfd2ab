/*
 * Holds the add-payment screen state for one merchant domain. At construction it loads the
 * merchants and stores the one whose merchantType equals domain. On a payment-method click it asks
 * the use case for a provider method id, then creates a payment method for that stored merchant.
 * Both collaborators come from the application's Kodein injector, and every subscription is added
 * to disposables. Until the merchant load has produced a match, createPaymentMethod does nothing.
 */
package com.talronor.clm.mobileapp.payments.presentation.addpayment

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelMaybeObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.Merchant
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AddPaymentListViewModel(
    app: Application,
    val domain: String
) : BaseViewModel<PaymentContract.AddPaymentListViewState>(app), PaymentContract.AddPaymentListViewModel {

    val useCase: PaymentContract.PaymentUseCase =
        (app.injector() as KodeinAwareBase).kodein.instance()
    private val delegatesManager: PaymentContract.PaymentDelegatesManager =
        (app.injector() as KodeinAwareBase).kodein.instance()

    init {
        // find keeps the first merchant whose merchantType equals domain. When nothing matches,
        // the state is left unchanged, so the view draws no list.
        useCase.getMerchants(null)
            .subscribeWith(ViewModelObserver(this) { merchants: List<Merchant> ->
                val merchant = merchants.find { merchant -> merchant.merchantType == domain }

                merchant?.let {
                    setState(getState().copy(merchant = merchant))
                }

            })
            .addTo(disposables)
    }

    override fun getDefaultViewState(): PaymentContract.AddPaymentListViewState =
        PaymentContract.AddPaymentListViewState()

    /**
     * Both a null providerMethodId and a state without a merchant make this a no-op. Neither case
     * reports anything to the user.
     */
    override fun createPaymentMethod(providerMethodId: String?) {
        providerMethodId?.let {
            getState().merchant?.let { merchant ->
                val merchantId = merchant.id
                // The new method is sent as default exactly when isPaymentMethodIsEmpty returns
                // true at this moment.
                val isDefault = useCase.isPaymentMethodIsEmpty()
                useCase.createPaymentMethod(
                    PaymentContract.SendPaymentMethodImpl(
                        "payment_method",
                        it,
                        merchantId,
                        isDefault
                    )
                )
                    .subscribeWith(ViewModelCompletableObserver(this, true, onComplete = {}))
                    .addTo(disposables)
            }
        }

    }

    override fun onPaymentMethodClick() {
        // This is a Maybe. If it completes without a value, nothing is created; otherwise its
        // paymentMethodId is passed to createPaymentMethod.
        useCase.onPaymentMethodClick(domain)
            .subscribeWith(ViewModelMaybeObserver(this) { paymentMethod: PaymentContract.PaymentMethodId ->
                createPaymentMethod(paymentMethod.paymentMethodId)
            })
            .addTo(disposables)
    }
}
