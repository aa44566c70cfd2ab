/*
 * Builds a CardDetailsPresenter for a card-details view and its fragment, resolving the router,
 * navigator and callbacks handler from Kodein. The fragment selects the view model through the
 * CardDetailsViewModel factory binding. The view is the CustomView argument for both the
 * UiEventHandler and UiEventResolver lookups.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.payments.presentation.carddetails.CardDetailsPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object CardDetailsPresenterFactory : (BindingKodein, Pair<PaymentContract.CardDetailsView, Fragment>) ->CardDetailsPresenter{

        override fun invoke(factory: BindingKodein, dependency: Pair<PaymentContract.CardDetailsView, Fragment>): CardDetailsPresenter {
            // Unlike the add-payment presenter, the router comes before the view model here, and
            // the navigator comes after the event handler, following this constructor's parameter
            // order.
            return CardDetailsPresenter(dependency.first,
               factory.instance<Architecture.Router>(),
                factory.with(dependency.second).instance<PaymentContract.CardDetailsViewModel>(),
                factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
               factory.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                factory.instance<Architecture.CLMCallbacksHandler>(),
                factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>())
        }

}
