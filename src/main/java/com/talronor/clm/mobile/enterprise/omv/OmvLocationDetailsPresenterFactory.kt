/*
 * Builds an OmvLocationDetailsPresenter from a view and its fragment and takes the remaining
 * constructor arguments from Kodein. The fragment goes through With to the details view model
 * binding, and the view goes to the UI event handler binding. Router, analytics, call phone
 * provider and callbacks handler come straight from the container. Unlike the planner factory, it
 * requests no UI event resolver or location provider.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationDetailsPresenterFactory: (BindingKodein, Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>) -> OmvLocationDetailsPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>): OmvLocationDetailsPresenter {
        // Analytics reuses the planner's OmvJourneyPlannerPresenterAnalyticsType token with the
        // "google" tag, so both presenters resolve the same binding. Arguments are positional and
        // must follow the constructor's order.
        return OmvLocationDetailsPresenter(
            dependency.first,
            kodein.With(OmvLocationDetailsPresenterFragmentType(), dependency.second)
                .Instance(OmvLocationDetailsPresenterViewModelType(), null),
            kodein.kodein.Instance(OmvLocationDetailsPresenterRouterType(), null),
            kodein.kodein.Instance(OmvJourneyPlannerPresenterAnalyticsType(), "google"),
            kodein.kodein.Instance(OmvLocationDetailsPresenterCallPhoneProviderType(), null),
            kodein.kodein.Instance(OmvLocationDetailsPresenterCallbacksHandlerType(), null),
            kodein.With(OmvLocationDetailsPresenterCustomViewType(), dependency.first)
                .Instance(OmvLocationDetailsPresenterUiEventHandlerType(), null)
        )
    }

}
