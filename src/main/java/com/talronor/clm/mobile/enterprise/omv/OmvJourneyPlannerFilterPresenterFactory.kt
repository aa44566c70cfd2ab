/*
 * Assembles an OmvJourneyPlannerFilterPresenter inside a Kodein factory binding whose argument
 * pairs the filter view with its host Fragment. The Fragment goes to the view model factory and
 * the view goes to the UI event handler factory. The router, the navigator and the analytics come
 * straight from the container. Each dependency is resolved again on every call.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvJourneyPlannerFilterPresenterFactory : (BindingKodein, Pair<OmvLocationContract.OmvJourneyPlannerFilterView, Fragment>) -> OmvJourneyPlannerFilterPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<OmvLocationContract.OmvJourneyPlannerFilterView, Fragment>): OmvJourneyPlannerFilterPresenter {
        val view = dependency.first
        // With binds the Fragment under OmvJourneyPlannerFilterFragmentType, so the view model
        // factory gets this exact fragment.
        val viewModel = factory.With(OmvJourneyPlannerFilterFragmentType(), dependency.second).Instance(OmvJourneyPlannerFilterViewModelType(), null)
        val router = factory.kodein.Instance(OmvJourneyPlannerFilterRouterType(), null)
        // Only a ClmAnalytics binding tagged "google" matches this lookup.
        val clmAnalytics = factory.kodein.Instance(OmvJourneyPlannerFilterClmAnalyticsType(), "google")
        val uiEventHandler = factory.With(OmvJourneyPlannerFilterCustomViewType(), dependency.first).Instance(OmvJourneyPlannerFilterUiEventHandlerType(), null)
        val navigator = factory.kodein.Instance(OmvJourneyPlannerFilterNavigatorType(), null)
        // The argument order differs from OmvLocationFilterPresenter: here the view model comes
        // second, before the router.
        return OmvJourneyPlannerFilterPresenter(view, viewModel, router, navigator, clmAnalytics, uiEventHandler)
    }
}
