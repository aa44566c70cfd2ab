/*
 * Loads one payment method by id as soon as the view model is built, then lets the screen toggle
 * its default flag or delete it, each through the injected payment use case. Results are copied
 * into the view state only after the matching call succeeds, and every subscription is added to
 * the base class's disposables. The card's last four digits are saved at load time so the removal
 * event can still name the card after it is deleted.
 */
package com.talronor.clm.mobileapp.payments.presentation.carddetails

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class CardDetailsViewModel(app: Application, val id: String = ""): BaseViewModel<PaymentContract.CardDetailsViewState>(app), PaymentContract.CardDetailsViewModel {

    val useCase: PaymentContract.PaymentUseCase = injector(app).instance()
    var identifier = ""

    init {
        useCase.getPaymentMethod(id)
            .subscribeWith(ViewModelObserver(this) {
                if (it.value != null) {
                    // A missing last4 leaves identifier as an empty string, which the removal
                    // event then carries.
                    identifier = it.value?.last4?: ""
                    state = state.copy(paymentMethod = it.value!!)
                }
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState(): PaymentContract.CardDetailsViewState {
        return PaymentContract.CardDetailsViewState()
    }

    override fun setDefaultCard(checked: Boolean) {
        useCase.editPaymentMethod(state.paymentMethod.id, PaymentContract.DefaultCardImpl(null, checked))
            .subscribeWith(ViewModelCompletableObserver(this) {
                // Only the default field of the loaded method is replaced, and only once the edit
                // completes; the other fields keep their loaded values.
                state = state.copy(paymentMethod = state.paymentMethod.copy(default = checked))
            })
            .addTo(disposables)
    }

    override fun removePaymentMethod() {
        useCase.deletePaymentMethod(state.paymentMethod)
            .subscribeWith(ViewModelCompletableObserver(this, true) { postEvent(PaymentContract.RemovePaymentMethodSuccess(identifier)) })
            .addTo(disposables)
    }
}
