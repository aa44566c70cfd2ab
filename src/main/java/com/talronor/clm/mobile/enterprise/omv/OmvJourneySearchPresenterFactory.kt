/*
 * Assembles the journey search presenter for a Kodein factory whose argument pairs the search view
 * with its fragment. The view is passed straight to the presenter and also serves as the context
 * for the UI event handler and resolver lookups. The fragment is the context for the planner view
 * model lookup. Analytics is resolved under the "google" tag, and the router, callbacks handler
 * and planner controller come from the container without a context.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerController
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search.OmvJourneySearchPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvJourneySearchPresenterFactory :
    Function2<BindingKodein, Pair<OmvLocationContract.OmvJourneySearchView, Fragment>, OmvJourneySearchPresenter> {
    /**
     * The pair must hold the view first and the fragment second, because the two elements are used
     * for different lookups.
     */
    override operator fun invoke(
        bi: BindingKodein,
        dependency: Pair<OmvLocationContract.OmvJourneySearchView, Fragment>
    ) =
        OmvJourneySearchPresenter(
            dependency.first,
            bi.with(dependency.second).instance<OmvLocationContract.OmvJourneyPlannerViewModel>(),
            bi.instance<ClmAnalytics>("google"),
            bi.instance<Architecture.Router>(),
            // UI event bindings are keyed by the CustomView type, not the concrete view type
            bi.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            bi.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>(),
            bi.instance<Architecture.CLMCallbacksHandler>(),
            bi.instance<OmvJourneyPlannerController>()
        )
}
