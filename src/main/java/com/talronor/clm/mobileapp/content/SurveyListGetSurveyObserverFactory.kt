/*
 * Creates a SurveyListViewModel.GetSurveyObserver through the given view model, since it is an
 * inner class; each call returns a new observer bound to that view model.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object SurveyListGetSurveyObserverFactory :
    (BindingKodein, SurveyListViewModel) -> SurveyListViewModel.GetSurveyObserver {

    override fun invoke(
        injector: BindingKodein,
        viewModel: SurveyListViewModel
    ): SurveyListViewModel.GetSurveyObserver = viewModel.GetSurveyObserver()
}
