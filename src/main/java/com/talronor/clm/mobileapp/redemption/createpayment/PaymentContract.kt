/*
 * Holds the types shared by the create-payment and processing-payment screens. For creation the
 * screen renders state, the view model owns the confirmation args and the presenter routes. For
 * processing it builds on the status dialog contract and adds navigation to the summary. The
 * SuccessResult subclasses name the possible processing outcomes.
 */
package com.talronor.clm.mobileapp.redemption.createpayment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract

interface PaymentContract {
    interface BasketCreatePayment {

        /**
         * Nullable here, yet BasketCreatePaymentImpl requires a non-null value, so only other
         * implementations can report null.
         */
        val paymentId: String?
        val amount: Long
        val merchantId: String
        val defaultCurrency: String
        val paymentMethodId: String
    }

    /**
     * Plain value holder; constructor order (amount, merchantId, currency, method, paymentId)
     * differs from the interface declaration order.
     */
    class BasketCreatePaymentImpl(
        override val amount: Long,
        override val merchantId: String,
        override val defaultCurrency: String,
        override val paymentMethodId: String,
        override val paymentId: String
    ) : BasketCreatePayment


    interface ProcessingPaymentViewModel : StatusDialogContract.StatusDialogViewModel {

        /**
         * Same confirmation args the create step filled with paymentId, passed on through
         * PaymentProcessingRoute.
         */
        val paymentConfirm: BasketContract.PaymentConfirmationArgs

    }

    interface ProcessingPaymentView : Architecture.Screen<ProcessingPaymentPresenter>, BaseView {
        fun render(state: StatusDialogContract.StatusDialogViewState)
    }


    interface ProcessingPaymentPresenter : StatusDialogContract.StatusDialogPresenter {
        fun navigateToSummary()
    }

    /**
     * status defaults to an empty string and both sync fields default to null, so a freshly built
     * state carries no status text.
     */
    data class ProcessingPaymentViewState(
        override val stateNetwork: String? = null,
        override val stateSync: String? = null,
        val status: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface CreatePaymentViewModel : Architecture.ViewModel<CreatePaymentViewState> {

        val paymentConfirm: BasketContract.PaymentConfirmationArgs

    }

    /**
     * isSuccess starts false; once true, CreatePaymentPresenter routes to payment processing on
     * each state delivered with it set.
     */
    data class CreatePaymentViewState(
        val isSuccess: Boolean = false,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface CreatePaymentView : Architecture.Screen<CreatePaymentPresenter>, BaseView {

        fun render(state: CreatePaymentViewState)

    }

    interface CreatePaymentPresenter : Architecture.Presenter

    /**
     * Processing outcomes as SuccessResult subtypes; only RedirectUrlPaymentProcessing carries
     * data, the url to redirect to.
     */
    class SuccessPaymentProcessing : SuccessResult()
    class DeclinedPaymentProcessing : SuccessResult()
    class UseSDKPaymentProcessing : SuccessResult()
    class RedirectUrlPaymentProcessing(val url: String) : SuccessResult()

    companion object {
        /**
         * Fixed tag string for the payment-processing flow.
         */
        val TAG = "PAYMENTPROCESSING"
    }
}
