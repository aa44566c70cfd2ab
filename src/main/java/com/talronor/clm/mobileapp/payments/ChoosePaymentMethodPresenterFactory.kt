/*
 * Builds a ChoosePaymentMethodPresenter from its view and fragment using Kodein lookups. It takes
 * fewer collaborators than the other payment presenters: the router, the fragment-keyed view model
 * and a UiEventHandler tied to the view, with no navigator, callbacks handler or resolver.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object ChoosePaymentMethodPresenterFactory : (BindingKodein, Pair<PaymentContract.ChoosePaymentMethodView, Fragment>) -> ChoosePaymentMethodPresenter {

    override fun invoke(factory: BindingKodein, dependency: Pair<PaymentContract.ChoosePaymentMethodView, Fragment>): ChoosePaymentMethodPresenter {
        // The view model comes from ChoosePaymentMethodViewModelFactory, which refreshes its
        // payment methods before returning it.
        return ChoosePaymentMethodPresenter(dependency.first,
            factory.instance<Architecture.Router>(),
            factory.with(dependency.second).instance<PaymentContract.ChoosePaymentMethodViewModel>(),
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>())
    }
}
