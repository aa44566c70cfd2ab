/*
 * Builds a BasketConfirmationPresenter from a view and its fragment by resolving each collaborator
 * from Kodein. The fragment is passed as the factory argument for the view model. The view, cast
 * to Architecture.CustomView, is the argument for the event handler. The router and the
 * "google"-tagged analytics come from plain bindings.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BasketConfirmationPresenterFactory: Function2<BindingKodein, Pair<BasketContract.BasketConfirmationView, Fragment>, BasketConfirmationPresenter> = { kodein, pair ->
    val view: BasketContract.BasketConfirmationView = pair.first
    val base = kodein as KodeinAwareBase
    val model: BasketContract.BasketConfirmationViewModel = base.With(BasketConfirmationPresenterModelArgToken(), pair.second)
        .Instance(BasketConfirmationPresenterModelToken())
    val router: Architecture.Router = base.kodein.Instance(BasketConfirmationPresenterRouterToken())
    val handler: Architecture.UiEventHandler = base.With(BasketConfirmationPresenterHandlerArgToken(), pair.first as Architecture.CustomView)
        .Instance(BasketConfirmationPresenterHandlerToken())
    val analytics: ClmAnalytics = base.kodein.Instance(BasketConfirmationPresenterAnalyticsToken(), "google")

    BasketConfirmationPresenter(view, model, router, handler, analytics)
}
