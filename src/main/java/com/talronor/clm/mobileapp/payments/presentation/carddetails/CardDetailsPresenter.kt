/*
 * Presenter for the card details screen. It forwards the view's remove and set-default actions to
 * the view model, opens the remove confirmation dialog, and turns success results into snackbars.
 * View state changes go straight to the view's render. It registers itself with the callbacks
 * handler on ON_CREATE and removes itself on ON_DESTROY, so those two handlers must stay paired.
 */
package com.talronor.clm.mobileapp.payments.presentation.carddetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R
import com.talronor.clm.mobileapp.payments.presentation.RemoveCardDialog

class CardDetailsPresenter(
    private val view: PaymentContract.CardDetailsView,
    val router: Architecture.Router,
    viewModel: PaymentContract.CardDetailsViewModel,
    val uiEventHandler: Architecture.UiEventHandler,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val uiEventResolver: Architecture.UiEventResolver

) : BasePresenter<PaymentContract.CardDetailsViewState, PaymentContract.CardDetailsViewModel>(viewModel, uiEventHandler), PaymentContract.CardDetailsPresenter , Architecture.CLMCallback, RemoveCardDialog.Listener{

    override fun removeCard() {
        // The presenter does no removal itself; the outcome comes back later through
        // handleSuccessEvent.
        viewModel.removePaymentMethod()
    }

    override fun showDialogRemove() {
        // This presenter is passed to the dialog, and it implements RemoveCardDialog.Listener.
        navigator.showCLMDialog(RemoveCardDialog.getInstance(this))
    }

    override fun setDefaultCard(checked: Boolean) {
        viewModel.setDefaultCard(checked)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Unregisters on destroy so the callbacks handler keeps no reference to a finished
        // presenter.
        callbacksHandler.removeCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        callbacksHandler.addCallback(this)
    }

    override fun onViewStateChanged(state: PaymentContract.CardDetailsViewState) {
        view.render(state)
    }


    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Base handling runs first; the branches below only add snackbars and navigation.
        super.handleSuccessEvent(successResult)
        if (successResult is PaymentContract.RemovePaymentMethodSuccess) {
             uiEventResolver.showSnackbar(view.context.getString(R.string.labels_cma_payments_delete_payment_method_list_snackbar, successResult.card))
             // The card shown here was removed, so the screen returns to the previous one.
             router.previousScreen()
        } else if(successResult is PaymentContract.DefaultPaymentMethodSuccess) {
             // After setting the default, the screen stays open and shows only the snackbar.
             uiEventResolver.showSnackbar(view.context.getString(R.string.labels_cma_payments_set_default_payment_method, successResult.card))

        }
    }



}
