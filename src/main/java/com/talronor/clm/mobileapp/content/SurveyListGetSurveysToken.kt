/*
 * Kodein key for SurveyListViewModel.Observers.GetSurveysObserver, under which the list
 * get-surveys observer factory is bound.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.github.salomonbrys.kodein.TypeReference

class SurveyListGetSurveysToken : TypeReference<SurveyListViewModel.Observers.GetSurveysObserver>()
