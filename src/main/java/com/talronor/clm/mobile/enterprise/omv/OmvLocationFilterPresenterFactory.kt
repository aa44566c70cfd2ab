/*
 * Assembles an OmvLocationFilterPresenter inside a Kodein factory binding whose argument pairs the
 * filter view with its host Fragment. The Fragment is bound through With for the view model lookup
 * and the view is bound the same way for the UI event handler. The router, the navigator and the
 * "google"-tagged analytics come from the plain container on each call.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationFilterPresenterFactory : (BindingKodein, Pair<OmvLocationContract.OmvLocationFilterView, Fragment>) -> OmvLocationFilterPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<OmvLocationContract.OmvLocationFilterView, Fragment>): OmvLocationFilterPresenter {
        val view = dependency.first
        val viewModel = factory.With(OmvLocationFilterFragmentType(), dependency.second).Instance(OmvLocationFilterViewModelType(), null)
        val router = factory.kodein.Instance(OmvLocationFilterRouterType(), null)
        // The "google" tag is required; an untagged ClmAnalytics binding does not satisfy this
        // lookup.
        val clmAnalytics = factory.kodein.Instance(OmvLocationFilterClmAnalyticsType(), "google")
        val uiEventHandler = factory.With(OmvLocationFilterCustomViewType(), dependency.first).Instance(OmvLocationFilterUiEventHandlerType(), null)
        val navigator = factory.kodein.Instance(OmvLocationFilterNavigatorType(), null)
        // The constructor order here is view, router, navigator, viewModel, which differs from the
        // journey planner presenter, so any change to the arguments must follow this signature.
        return OmvLocationFilterPresenter(view, router, navigator, viewModel, clmAnalytics, uiEventHandler)
    }
}
