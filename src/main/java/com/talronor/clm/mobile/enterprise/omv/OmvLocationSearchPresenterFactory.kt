/*
 * Creates an OmvLocationSearchPresenter from a Kodein binding context and a pair holding the
 * search view and its hosting Fragment. The view model is resolved with the Fragment as context,
 * and the UI event handler is resolved with the view as context. The router and the analytics
 * tagged "google" are resolved without a context.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvLocationSearchPresenterFactory : (BindingKodein, Pair<OmvLocationContract.OmvLocationSearchView, Fragment>) -> OmvLocationSearchPresenter {
	override fun invoke(kodein: BindingKodein, view: Pair<OmvLocationContract.OmvLocationSearchView, Fragment>): OmvLocationSearchPresenter {
		// view.first must also implement Architecture.CustomView, or the cast below throws a
		// ClassCastException.
		return OmvLocationSearchPresenter(
				view.first,
				kodein.with(view.second).instance<OmvLocationContract.OmvLocationSearchViewModel>(),
				kodein.instance<Architecture.Router>(),
				kodein.instance<ClmAnalytics>("google"),
				kodein.with(view.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
		)
	}
}
