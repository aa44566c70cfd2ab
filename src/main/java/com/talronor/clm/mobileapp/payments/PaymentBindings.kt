/*
 * Registers the payment module's bindings in a Kodein builder. Presenters and view models are
 * factory bindings that take an argument, either a view and fragment pair or a fragment, and each
 * lookup runs the matching factory object. The use case, repository, delegates manager and
 * add-payment resolver are providers, so they are built anew on every lookup. The callback
 * consumers and the payment resolver are singletons.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.payments.presentation.paymentlist.PaymentListViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.payments.data.PaymentRepository

internal object PaymentBindings : (Kodein.Builder) -> Unit {
    override operator fun invoke(builder: Kodein.Builder): Unit = builder.run {
        bind<PaymentContract.ChoosePaymentMethodPresenter>() with factory(ChoosePaymentMethodPresenterFactory)
        bind<PaymentContract.ChoosePaymentMethodViewModel>() with factory(ChoosePaymentMethodViewModelFactory)
        bind<PaymentContract.PaymentListPresenter>() with factory(PaymentListPresenterFactory)
        // The payment-list view model needs no seed argument, so it is built inline from the
        // fragment rather than through a factory object.
        bind<PaymentContract.PaymentListViewModel>() with factory { fragment: Fragment -> fragment.viewModelOf(PaymentListViewModel::class.java) }
        bind<PaymentContract.AddPaymentListPresenter>() with factory(AddPaymentListPresenterFactory)
        bind<PaymentContract.AddPaymentListViewModel>() with factory(AddPaymentListViewModelFactory)
        bind<PaymentContract.CardDetailsPresenter>() with factory(CardDetailsPresenterFactory)
        bind<PaymentContract.CardDetailsViewModel>() with factory(CardDetailsViewModelFactory)
        bind<PaymentContract.PaymentUseCase>() with provider(PaymentUseCaseProvider)
        // The four arguments are resolved by inferred type from the parameters PaymentRepository's
        // constructor declares.
        bind<PaymentContract.PaymentRepository>() with provider { PaymentRepository(instance(), instance(), instance(), instance()) }
        bind<PaymentContract.PaymentDelegatesManager>() with provider { PaymentDelegatesManager(instance()) }
        bind<PaymentContract.PaymentsList>() with singleton { PaymentsList() }
        // Each consumer is added to the CLMCallbackConsumer set by looking up its own singleton
        // binding, so the set holds the same object that a direct lookup returns.
        bind<CLMCallbackConsumer>().inSet() with singleton { instance<PaymentContract.PaymentsList>() }
        bind<PaymentChoosePaymentCCConsumer>() with singleton { PaymentChoosePaymentCCConsumer() }
        bind<CLMCallbackConsumer>().inSet() with singleton { instance<PaymentChoosePaymentCCConsumer>() }
        bind<PaymentsListCallbacksHandler>() with singleton { PaymentsListCallbacksHandler() }
        bind<CLMCallbackConsumer>().inSet() with singleton { instance<PaymentsListCallbacksHandler>() }
        bind<CardDetailsCallbacksHandler>() with singleton { CardDetailsCallbacksHandler() }
        bind<CLMCallbackConsumer>().inSet() with singleton { instance<CardDetailsCallbacksHandler>() }
        // This resolver is a provider and yields a new instance per lookup, while
        // PaymentUiEventResolver below is shared as a singleton.
        bind<AddPaymentUiEventResolver>() with provider { AddPaymentUiEventResolver() }
        bind<PaymentUiEventResolver>() with singleton { PaymentUiEventResolver() }
    }
}
