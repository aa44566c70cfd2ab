/*
 * Builds a PaymentListPresenter by combining a view and fragment pair with the navigator, router
 * and event handler from Kodein.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.payments.presentation.paymentlist.PaymentListPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object PaymentListPresenterFactory : (BindingKodein, Pair<PaymentContract.PaymentListView, Fragment>) -> PaymentListPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<PaymentContract.PaymentListView, Fragment>): PaymentListPresenter {
        return PaymentListPresenter(dependency.first,
                factory.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                factory.instance<Architecture.Router>(),
                factory.with(dependency.second).instance<PaymentContract.PaymentListViewModel>(),
                factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>())
    }

}
