/*
 * Builds the survey list presenter from a pair of list view and hosting fragment, following the
 * same resolution pattern as the details presenter factory. Router, navigator and "google"-tagged
 * analytics are plain container lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvSurveyListPresenterFactory : (BindingKodein, Pair<OmvContentContract.OmvSurveyListView, Fragment>) -> OmvSurveyListPresenter
{
	override fun invoke(factory: BindingKodein, param: Pair<OmvContentContract.OmvSurveyListView, Fragment>): OmvSurveyListPresenter
	{
		// Only the view model depends on the fragment, via a fragment-argument factory binding,
		// and the UI event handler is created from the same view the presenter drives, so the
		// handler and the presenter share that view.
		return OmvSurveyListPresenter(
			view = param.first,
			router = factory.instance<Architecture.Router>(),
			navigator = factory.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
			viewModel = factory.with<Fragment>(param.second).instance<OmvContentContract.OmvSurveyListViewModel>(),
			analytics = factory.instance<ClmAnalytics>("google"),
			uiEventHandler = factory.with<Architecture.CustomView>(param.first).instance<Architecture.UiEventHandler>()
		)
	}
}
