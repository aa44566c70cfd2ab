package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvSurveyDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvSurveyDetailsViewModel
{
	override fun invoke(factory: BindingKodein, param: Fragment): OmvSurveyDetailsViewModel
	{
		// When the fragment has no arguments or no OBJECT_ID, an empty string is passed as
		// the view model's parameter (its code).
		return viewModelOf(
			fragment = param,
			modelClass = OmvSurveyDetailsViewModel::class.java,
			parameter = param.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
		)
	}
}
