/*
 * Builds the survey details presenter for a Kodein factory binding whose argument pairs the view
 * with the fragment that hosts it. The router, the navigator and the analytics bound under the
 * "google" tag come straight from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvSurveyDetailsPresenterFactory : (BindingKodein, Pair<OmvContentContract.OmvSurveyDetailsView, Fragment>) -> OmvSurveyDetailsPresenter
{
	override fun invoke(factory: BindingKodein, param: Pair<OmvContentContract.OmvSurveyDetailsView, Fragment>): OmvSurveyDetailsPresenter
	{
		// The view model is looked up through a factory binding that takes the fragment, and the
		// UI event handler through one that takes the view as a CustomView, so both bindings must
		// accept those argument types.
		return OmvSurveyDetailsPresenter(
			view = param.first,
			router = factory.instance<Architecture.Router>(),
			navigator = factory.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
			viewModel = factory.with<Fragment>(param.second).instance<OmvContentContract.OmvSurveyDetailsViewModel>(),
			analytics = factory.instance<ClmAnalytics>("google"),
			uiEventHandler = factory.with<Architecture.CustomView>(param.first).instance<Architecture.UiEventHandler>()
		)
	}
}
