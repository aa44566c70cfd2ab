/*
 * Builds an OmvJourneyPlannerPresenter from a view and its fragment, resolving every other
 * constructor argument from Kodein. Arguments that depend on the caller are resolved through With:
 * the fragment goes to the view model binding, and the view goes to the UI event handler and
 * resolver bindings. Router, analytics, callbacks handler and location provider come straight from
 * the container. Arguments are passed by position, so their order must match the presenter
 * constructor.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvJourneyPlannerPresenterFactory: (BindingKodein, Pair<OmvLocationContract.OmvJourneyPlannerView, Fragment>) -> OmvJourneyPlannerPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvLocationContract.OmvJourneyPlannerView, Fragment>): OmvJourneyPlannerPresenter {
        // Analytics is the only lookup here with a tag ("google"); every other lookup uses the
        // untagged binding and throws if that binding is missing.
        return OmvJourneyPlannerPresenter(
            dependency.first,
            kodein.With(OmvJourneyPlannerPresenterFragmentType(), dependency.second)
                .Instance(OmvJourneyPlannerPresenterViewModelType(), null),
            kodein.kodein.Instance(OmvJourneyPlannerPresenterAnalyticsType(), "google"),
            kodein.kodein.Instance(OmvJourneyPlannerPresenterRouterType(), null),
            kodein.With(OmvJourneyPlannerPresenterHandlerCustomViewType(), dependency.first)
                .Instance(OmvJourneyPlannerPresenterUiEventHandlerType(), null),
            kodein.With(OmvJourneyPlannerPresenterResolverCustomViewType(), dependency.first)
                .Instance(OmvJourneyPlannerPresenterUiEventResolverType(), null),
            kodein.kodein.Instance(OmvJourneyPlannerPresenterCallbacksHandlerType(), null),
            kodein.kodein.Instance(OmvJourneyPlannerPresenterLocationProviderType(), null)
        )
    }
}
