/*
 * Kodein key for SurveyListViewModel.Observers.UpdateSurveysObserver, under which the
 * update-surveys provider is bound.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyListUpdateSurveysToken : TypeReference<SurveyListViewModel.Observers.UpdateSurveysObserver>()
