/*
 * Creates an OmvJourneyMapPresenter from a Kodein binding context and a pair holding the journey
 * map view and its hosting Fragment. The Fragment serves as the context for the view model lookup,
 * and the view serves as the context for the UI event handler. The router, the analytics tagged
 * "google", the location provider and the callbacks handler are resolved without a context.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyMapPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvJourneyMapPresenterFactory  : (BindingKodein, Pair<OmvLocationContract.OmvJourneyMapView, Fragment>) -> OmvJourneyMapPresenter {
	override fun invoke(kodein: BindingKodein, view: Pair<OmvLocationContract.OmvJourneyMapView, Fragment>): OmvJourneyMapPresenter {
		// The arguments are positional and must follow the presenter constructor's order.
		// view.first must also implement Architecture.CustomView, or the cast below fails with a
		// ClassCastException.
		return OmvJourneyMapPresenter(
				view.first,
				kodein.with(view.second).instance<OmvLocationContract.OmvJourneyMapViewModel>(),
				kodein.instance<Architecture.Router>(),
				kodein.instance<ClmAnalytics>("google"),
				kodein.with(view.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
				kodein.instance<OmvLocationContract.OmvLocationProvider>(),
				kodein.instance<Architecture.CLMCallbacksHandler>()
		)
	}
}
