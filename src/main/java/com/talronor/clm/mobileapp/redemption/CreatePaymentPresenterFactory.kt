/*
 * Builds a CreatePaymentPresenter from a view and its fragment using Kodein. The router comes from
 * a plain binding. The view model is resolved with the fragment as its argument, and the event
 * handler with the view cast to Architecture.CustomView. No analytics is injected, and the
 * constructor takes the router before the model.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.createpayment.CreatePaymentPresenter
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val CreatePaymentPresenterFactory: Function2<BindingKodein, Pair<PaymentContract.CreatePaymentView, Fragment>, CreatePaymentPresenter> = { kodein, pair ->
    val view: PaymentContract.CreatePaymentView = pair.first
    val base = kodein as KodeinAwareBase
    val router: Architecture.Router = base.kodein.Instance(CreatePaymentPresenterRouterToken())
    val model: PaymentContract.CreatePaymentViewModel = base.With(CreatePaymentPresenterModelArgToken(), pair.second)
        .Instance(CreatePaymentPresenterModelToken())
    val handler: Architecture.UiEventHandler = base.With(CreatePaymentPresenterHandlerArgToken(), pair.first as Architecture.CustomView)
        .Instance(CreatePaymentPresenterHandlerToken())

    CreatePaymentPresenter(view, router, model, handler)
}
