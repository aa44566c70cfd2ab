/*
 * Keeps each view state the view model pushes and renders it, and turns the view's add-method
 * clicks, footer taps and row taps into route changes. navigateToPayments reads the lateinit
 * state, so onViewStateChanged must have run at least once before any add-method tap is handled.
 */
package com.talronor.clm.mobileapp.payments.presentation.paymentlist

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentListView
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentListViewState
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentRoute
import io.reactivex.rxkotlin.addTo

open class PaymentListPresenter(private val view: PaymentListView, val navigator: Navigator<NavigationScreen>, val router: Router,
                                viewModel: PaymentContract.PaymentListViewModel, uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<PaymentListViewState, PaymentContract.PaymentListViewModel>(viewModel, uiEventHandler), PaymentContract.PaymentListPresenter {

    init {
        // Subscribed at construction and kept in the base presenter's disposables, so the click
        // subscription ends when they are disposed.
        view.addPaymentMethodPressed()
                .subscribe {
                    navigateToPayments()
                }
                .addTo(disposables)
    }

    lateinit var state: PaymentListViewState

    override fun onViewStateChanged(state: PaymentListViewState) {
        this.state = state
        view.render(state)
    }

    override fun navigateToDetails(id: String) {
        router.nextScreen(PaymentRoute.CardRoute(id))
    }

    override fun navigateToPayments() {
        // With more than one provider this does nothing; with one, the add-method screen opens for
        // the state's default provider tag.
        if(!state.isMoreThanOneProviders){
            router.nextScreen(PaymentRoute.PaymentMethodRoute(state.defaultTagProvider))
        }
    }
}
