/*
 * Creates a SurveyDetailsViewModel.GetSurveyObserver through the given view model, since it is an
 * inner class; each call returns a new observer bound to that view model.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object SurveyDetailsGetSurveyObserverFactory : (BindingKodein, SurveyDetailsViewModel) -> SurveyDetailsViewModel.GetSurveyObserver {

    override fun invoke(injector: BindingKodein, viewModel: SurveyDetailsViewModel): SurveyDetailsViewModel.GetSurveyObserver =
        viewModel.GetSurveyObserver()
}
