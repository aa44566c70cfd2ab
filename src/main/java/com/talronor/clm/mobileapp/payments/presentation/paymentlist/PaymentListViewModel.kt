/*
 * Holds the payment list view state and fills it from the payment use case. At construction it
 * starts merchant and provider setup. It then copies the provider-count flag and the default tag
 * into the state and asks for a refresh of payment methods. After that it follows the
 * payment-method stream and replaces the list on each emission. All subscriptions go into
 * disposables.
 */
package com.talronor.clm.mobileapp.payments.presentation.paymentlist

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentListViewState
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentUseCase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class PaymentListViewModel(app: Application) :
        BaseViewModel<PaymentListViewState>(app), PaymentContract.PaymentListViewModel {

    val useCase = injector(app).instance<PaymentUseCase>()

    init {
        // Merchant and provider setup run as completables whose outcome is handled by
        // ViewModelCompletableObserver.
        useCase.updateMerchants().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        useCase.initProviders().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        // The flag and tag are read from the use case once, right after those completables are
        // subscribed.
        setState(getState().copy(
                isMoreThanOneProviders = useCase.isMoreThanOneProviders(),
                defaultTagProvider = useCase.getDefaultTag()
        ))
        updatePaymentMethods()
        useCase.getPaymentMethods().subscribeWith(ViewModelObserver(this, onNext = {
            if (it.isNullOrEmpty()) {
                setState(getState().copy(
                        paymentList = listOf()
                ))
            } else
                setState(getState().copy(
                        paymentList = it
                ))
        })).addTo(disposables)
    }

    override fun getDefaultViewState(): PaymentListViewState = PaymentListViewState()

    fun updatePaymentMethods() {
        // Each call adds one more subscription to disposables.
        useCase.updatePaymentMethods().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
    }
}
