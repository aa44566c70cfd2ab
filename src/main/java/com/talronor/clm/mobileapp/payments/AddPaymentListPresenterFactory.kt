/*
 * Builds an AddPaymentListPresenter from a view and its fragment, taking the rest of its
 * collaborators from the Kodein container. The view is passed in directly and also serves as the
 * CustomView argument for the event handler and resolver lookups. The fragment is used only to
 * look up the view model.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.payments.presentation.addpayment.AddPaymentListPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object AddPaymentListPresenterFactory : (BindingKodein, Pair<PaymentContract.AddPaymentListView, Fragment>) -> AddPaymentListPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<PaymentContract.AddPaymentListView, Fragment>): AddPaymentListPresenter {
        // with(dependency.second) hands the fragment to the factory bound for
        // PaymentContract.AddPaymentListViewModel, which PaymentBindings maps to
        // AddPaymentListViewModelFactory.
        return AddPaymentListPresenter(dependency.first,
                factory.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                factory.instance<Architecture.Router>(),
                factory.with(dependency.second).instance<PaymentContract.AddPaymentListViewModel>(),
                factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
                factory.instance<Architecture.CLMCallbacksHandler>(),
                factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>())
    }
}
