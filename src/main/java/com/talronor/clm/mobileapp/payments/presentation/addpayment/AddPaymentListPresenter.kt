/*
 * Connects the add-payment list view to its view model. Clicks from the view go to the view model,
 * each new view state goes back to the view to render, and a hide-progress event sends the router
 * back one screen.
 */
package com.talronor.clm.mobileapp.payments.presentation.addpayment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.payments.PaymentContract
import io.reactivex.rxkotlin.addTo

class AddPaymentListPresenter constructor(
    private val view: PaymentContract.AddPaymentListView,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val router: Architecture.Router,
    viewModel: PaymentContract.AddPaymentListViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<PaymentContract.AddPaymentListViewState, PaymentContract.AddPaymentListViewModel>(viewModel, uiEventHandler),
    PaymentContract.AddPaymentListPresenter,
    Architecture.CLMCallback {

    init {
        // Runs at construction, so the view must already expose its button stream. The
        // subscription is kept in disposables together with the base presenter's.
        view.addPaymentMethodPressed().subscribe {
            viewModel.onPaymentMethodClick()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: PaymentContract.AddPaymentListViewState) {
        view.render(state)
    }

    /**
     * hideProgressResult is only handed to the base handling and never inspected, so the router
     * goes back after every hide-progress event.
     */
    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        super.handleHideProgressEvent(hideProgressResult)
        router.previousScreen()
    }
}
