/*
 * Provides a new SurveyDetailsViewModel.UpdateSurveyObserver on each call; it is a nested class,
 * so unlike the get-survey observer it needs no view model.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SurveyDetailsUpdateSurveyObserverProvider : (NoArgBindingKodein) -> SurveyDetailsViewModel.UpdateSurveyObserver {

    override fun invoke(injector: NoArgBindingKodein): SurveyDetailsViewModel.UpdateSurveyObserver = SurveyDetailsViewModel.UpdateSurveyObserver()
}
