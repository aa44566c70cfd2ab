/*
 * Builds a BasketSummaryPresenter from a view and its fragment, with every collaborator resolved
 * from Kodein. The fragment is the factory argument for the view model. The view, cast to
 * Architecture.CustomView, is the argument for both the event handler and the event resolver. The
 * router and the "google"-tagged analytics come from plain bindings. The order of these lookups
 * does not matter, since each one is independent.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BasketSummaryPresenterFactory: Function2<BindingKodein, Pair<BasketContract.BasketSummaryView, Fragment>, BasketSummaryPresenter> = { kodein, pair ->
    val view: BasketContract.BasketSummaryView = pair.first
    val base = kodein as KodeinAwareBase
    val model: BasketContract.BasketSummaryViewModel = base.With(BasketSummaryPresenterModelArgToken(), pair.second)
        .Instance(BasketSummaryViewModelType())
    val router: Architecture.Router = base.kodein.Instance(BasketSummaryRouterType())
    val handler: Architecture.UiEventHandler = base.With(BasketSummaryPresenterHandlerArgToken(), pair.first as Architecture.CustomView)
        .Instance(BasketSummaryHandlerType())
    val resolver: Architecture.UiEventResolver = base.With(BasketSummaryPresenterResolverArgToken(), pair.first as Architecture.CustomView)
        .Instance(BasketSummaryPresenterResolverToken())
    val analytics: ClmAnalytics = base.kodein.Instance(BasketSummaryAnalyticsType(), "google")

    BasketSummaryPresenter(view, model, router, handler, resolver, analytics)
}
