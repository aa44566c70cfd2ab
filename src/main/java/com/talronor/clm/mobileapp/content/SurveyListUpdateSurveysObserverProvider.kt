/*
 * Provides a new SurveyListViewModel.UpdateSurveysObserver on each call; it is a nested class, so
 * unlike the get-surveys observer it needs no view model.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SurveyListUpdateSurveysObserverProvider :
    (NoArgBindingKodein) -> SurveyListViewModel.UpdateSurveysObserver {

    override fun invoke(injector: NoArgBindingKodein): SurveyListViewModel.UpdateSurveysObserver =
        SurveyListViewModel.UpdateSurveysObserver()
}
